/*
 * Builds a step-reward screen whose rows come from the presenter's reward list. initView loads a
 * banner, asks the presenter to load rewards, and subscribes to the repository's reward stream and
 * to a today's-step stream built from the presenter's start time. The RewardView callbacks then
 * fill the screen: showRewards rebuilds one StepItemLayout row per string in the step_item_reward
 * array and pairs each row with the reward at the same index, and showCoins colours today's count.
 * Tapping an enabled row's button sends a stepCount request and passes the outcome to claim or
 * retry actions that hold the presenter and that reward. Collapsing the app bar swaps the title
 * between the screen title and the points text.
 */
package com.weldeza.main.ui.activity

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import app.util.ScreenMetrics
import app.ads.BannerAdManager
import app.network.ApiClient
import app.base.ui.TitleBar
import app.ui.ActionClickListener
import app.repository.StepRecordByTime
import com.weldeza.main.net.ApiUtil
import app.repository.IgnoreErrorConsumer
import app.presenter.ReloadRewardsAction
import app.presenter.RetryRewardAction
import app.presenter.RewardClaimCallback
import app.presenter.RewardPresenter
import app.presenter.ShowTodayStepAction
import app.ui.listeners.StepCountAdLoader
import app.view.RewardView
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.google.android.material.appbar.AppBarLayout
import com.weldeza.main.CustomApplication
import com.weldeza.main.base.BaseActivity
import com.weldeza.main.dao.Reward
import com.weldeza.main.widget.StepItemLayout
import com.weldeza.whapps.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

class StepCountActivity : BaseActivity<RewardView, RewardPresenter>(), RewardView {
    var adView: PublisherAdView? = null
    private lateinit var titleBar: TitleBar
    private val steps: MutableList<Int> = arrayListOf(1000, 2000, 3000, 4000, 5000)
    private val points: MutableList<Int> = arrayListOf(10, 15, 20, 25, 30)
    /**
     * Read in initView from R.array.step_item_reward. Its length, not the reward count, decides
     * how many rows showRewards builds, so it must be set before showRewards runs.
     */
    private lateinit var description: Array<String>

    override fun createPresenter(): RewardPresenter {
        return RewardPresenter()
    }

    override fun createTitleBar(): TitleBar {
        // Kept in a field so the app bar listener can retitle it later, which needs createTitleBar
        // to have run before any offset change.
        titleBar = TitleBar(this, getString(R.string.step_count_title))
        return titleBar
    }

    override fun initView() {
        BannerAdManager.loadBanner(StepCountAdLoader(this))
        description = resources.getStringArray(R.array.step_item_reward)

        presenter?.loadRewards()
        // Unlike the claim request in showRewards, no subscribeOn or observeOn is set here, so
        // values arrive on whatever scheduler the repository stream uses.
        presenter?.let { rewardPresenter ->
            rewardPresenter.repository.getRewards()
                .subscribeBy(onError = IgnoreErrorConsumer, onNext = ReloadRewardsAction(rewardPresenter))
        }
        presenter?.let { rewardPresenter ->
            Observable.create(StepRecordByTime(rewardPresenter.repository, rewardPresenter.startRecordTime))
                .subscribeBy(onError = IgnoreErrorConsumer, onNext = ShowTodayStepAction(rewardPresenter))
        }
        // A null integral shows an empty text, not "null".
        findViewById<TextView>(R.id.tvPoints).text = customApplication.user.integral?.toString() ?: ""

        findViewById<AppBarLayout>(R.id.appBar).addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // An offset of 0 means fully expanded. When its absolute value reaches
                // totalScrollRange the bar is fully collapsed: with a range of 300, an offset of
                // -300 shows the points. Offsets in between leave the title unchanged.
                if (verticalOffset == 0) {
                    titleBar.setTitle(getString(R.string.step_count_title))
                } else if (Math.abs(verticalOffset) >= appBarLayout.totalScrollRange) {
                    titleBar.setTitle(findViewById<TextView>(R.id.tvPoints).text.toString())
                }
            }
        })
    }

    override fun getLayoutId(): Int
        = R.layout.activity_step_count

    override fun createView() = this

    override fun showRewards(rewards: List<Reward>) {
        dismissLoading()
        // Clearing first keeps repeated calls from stacking a second set of rows.
        findViewById<LinearLayoutCompat>(R.id.llReward).removeAllViews()
        val tvPoints = findViewById<TextView>(R.id.tvPoints)
        tvPoints.text = (customApplication.user.integral ?: "").toString()
        var i = 0
        // Rows follow description, not rewards. With 5 descriptions and 3 rewards, 5 rows are
        // added and the last 2 stay unfilled, with no click listener. Rewards beyond the
        // description count are not shown.
        for (desc in description) {
            val item = StepItemLayout(this)
            // Sizes are scaled by ScreenMetrics.density and rounded: with ratio 2, 80 * 2 + 0.5 =
            // 160.5, which truncates to 160.
            val layoutParams = LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, (80 * ScreenMetrics.density + 0.5f).toInt())
            // The margin is scaled the same way: 16 at ratio 2 gives 32.5, which truncates to 32.
            layoutParams.topMargin = (16 * ScreenMetrics.density + 0.5f).toInt()
            item.layoutParams = layoutParams
            findViewById<LinearLayoutCompat>(R.id.llReward).addView(item)
            if (i < rewards.size) {
                val reward = rewards[i]
                // This overwrites the description on the reward object itself with the array text
                // at the same index.
                reward.description = desc
                item.findViewById<TextView>(R.id.tvStepCount).text = reward.levels.toString()
                item.findViewById<TextView>(R.id.tvDescription).text = reward.description
                // Status 2: ready to claim, status 3: already claimed
                if (reward.status != null && reward.status == 2) {
                    item.findViewById<TextView>(R.id.tvReceive).text =
                        item.context.getString(R.string.step_item_receive)
                    item.findViewById<TextView>(R.id.tvReceive).alpha = 1f
                    item.findViewById<TextView>(R.id.tvReceive).isEnabled = true
                } else if (reward.status != null && reward.status == 3) {
                    // INVISIBLE hides the button but keeps its space, so the received icon sits
                    // without shifting the row.
                    item.findViewById<TextView>(R.id.tvReceive).visibility = View.INVISIBLE
                    item.findViewById<ImageView>(R.id.ivReceived).visibility = View.VISIBLE
                    item.findViewById<TextView>(R.id.tvReceive).isEnabled = false
                } else {
                    // Any other status, including null, shows the reward amount as "+N" on a
                    // disabled button.
                    item.findViewById<TextView>(R.id.tvReceive).isEnabled = false
                    item.findViewById<TextView>(R.id.tvReceive).text = "+${reward.reward}"
                }
                // The listener is attached for every filled row, but rows whose button was
                // disabled above do not fire it.
                item.findViewById<TextView>(R.id.tvReceive).setOnClickListener(ActionClickListener {
                    // The loading view shown here is dismissed at the top of showRewards.
                    showLoading("")
                    presenter?.let { rewardPresenter ->
                        ApiClient.getApi().stepCount(reward.levels * 100)
                            .observeOn(AndroidSchedulers.mainThread())
                            .flatMap { ApiUtil.flatResponse(it) }
                            .subscribeBy(
                                onError = RetryRewardAction(rewardPresenter, reward),
                                onNext = RewardClaimCallback(rewardPresenter, reward)
                            )
                    }
                })
            }
            // i moves in step with description, so row n is matched with rewards[n].
            i += 1
        }
    }

    override fun showEmpty() {}

    override fun showCoins(points: Long) {
        val text = "" + points
        val spannableString = SpannableStringBuilder("$text ${getString(R.string.step_text)}")
        // Only the number is coloured. For 4321 the span covers positions 0 to 4, so the following
        // space and step_text keep the default colour.
        spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)), 0, text.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        findViewById<TextView>(R.id.tvTodayStep).text = spannableString
    }

    override fun onDestroy() {
        super.onDestroy()
        // adView is a public var not assigned in this class, so it may still be null here.
        adView?.destroy()
        // The shared session counter goes up once per destroyed screen.
        CustomApplication.sessionCounter++
    }

    companion object {
        private const val ZERO_VALUE = 0
    }
}
