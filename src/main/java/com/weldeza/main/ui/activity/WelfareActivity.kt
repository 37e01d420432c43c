/*
 * Shows a points-and-lottery screen. On setup it fetches a list of TatterInfo items and passes
 * them through the presenter's handlers into showCommodityList, which builds one row per item.
 * Tapping llLottery requests a draw and starts the spin at the same moment. The reply reaches
 * showDetail, which stores lotteryInfo, updates the user's integral, saves the user on an IO
 * thread and tells llLottery which id to stop on. When the animation ends, the end listener reads
 * that stored result, so showDetail has to run before the listener fires.
 */
package com.weldeza.main.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.weldeza.main.base.BaseActivity
import com.weldeza.whapps.R

import app.network.ApiClient
import app.presenter.CommodityDetailPresenter
import app.presenter.LotteryErrorHandler
import app.presenter.LotteryHandler
import app.presenter.TatterInfoErrorHandler
import app.presenter.TatterInfoHandler
import app.repository.IgnoreErrorConsumer
import com.weldeza.main.net.ApiUtil
import app.repository.UnitConsumer
import app.repository.DoNothingAction
import app.repository.UserUpdater
import app.reward.LotteryInfo
import app.reward.TatterInfo
import app.ui.CommodityClickListener
import app.ui.listeners.NoOpClickListener
import app.ui.listeners.WelfareLoginListener
import app.util.ScreenMetrics
import app.view.CommodityDetailView

import common.util.showLongToast

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.fragment_welfare.*

class WelfareActivity : BaseActivity<CommodityDetailView, CommodityDetailPresenter>(), View.OnClickListener, CommodityDetailView {

    // Assigned only in showDetail and read by the animator end listener, so reading it before any
    // draw result arrives throws UninitializedPropertyAccessException.
    lateinit var lotteryInfo: LotteryInfo

    private val commodityList = ArrayList<TatterInfo>()

    override fun createPresenter() = CommodityDetailPresenter()

    override fun createView() = this

    override fun showAdOnBack() {

    }

    override fun getLayoutId() = R.layout.fragment_welfare

    @SuppressLint("StringFormatInvalid")
    override fun initView() {
        // The local copy lets the nullable presenter be smart-cast. If the presenter is null, no
        // fetch is made and no rows appear.
        val presenter = presenter
        if (presenter != null) {
            // ApiUtil.flatResponse turns each raw response into the stream of payloads. The
            // handlers then forward the data or the failure to the presenter, which calls back
            // into this view.
            ApiClient.getApi().tatterInfo()
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap { ApiUtil.flatResponse(it) }
                    .subscribeBy(onError = TatterInfoErrorHandler(presenter), onNext = TatterInfoHandler(presenter))
        }
        // 设置括动状态栏的高度
        val params = rlPoints.layoutParams as RelativeLayout.LayoutParams

        // getIdentifier returns 0 when no such dimension exists, and getDimensionPixelSize would
        // then throw Resources.NotFoundException.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen",
                "android")
        params.topMargin = resources.getDimensionPixelSize(resourceId)

        // The spin starts whether or not a presenter exists. It keeps turning until showDetail
        // supplies a target through spinToPrize or showEmpty cancels it.
        llLottery.myOnClickListener = {
            val lotteryPresenter = presenter
            if (lotteryPresenter != null) {
                ApiClient.getApi().lottery()
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap { ApiUtil.flatResponse(it) }
                        .subscribeBy(onError = LotteryErrorHandler(lotteryPresenter), onNext = LotteryHandler(lotteryPresenter))
            }
            llLottery.startSpin()
        }

        // Runs after the spin settles. It refreshes the points label from the integral that
        // showDetail wrote, then reports the outcome using the stored lotteryInfo.
        llLottery.animatorEndListener = {
            tvPoints.text = (customApplication.user.integral ?: "").toString()
            val lotteryInfo = this.lotteryInfo
            // An id of 1 is treated as no prize. Any other id reports the prize number.
            if (lotteryInfo.id == 1) {
                showLongToast(getString(R.string.thank_you_for_drawing))
            } else {
                showLongToast(String.format(getString(R.string.hit_the_jackpot, lotteryInfo.no)))
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Re-read on every start so the label follows the current customApplication.user value.
        tvPoints.text = (customApplication.user.integral ?: "").toString()
    }

    override fun onError() {
    }

    // Used when a draw is refused for lack of points. It stops the spin that the click handler
    // already started.
    override fun showEmpty() {
        llLottery.cancelAnimations()
        showLongToast(getString(R.string.insufficient_points))
    }

    // An empty list changes nothing. Rows are appended to clCommodity and its commodities, never
    // replaced, so a second call adds the same items again.
    override fun showCommodityList(data: List<TatterInfo>) {
        if (data.isNotEmpty()) {
            val layout = clCommodity
            // A single handler is shared by every row. Users without a token get a login dialog
            // that cannot be dismissed by back or an outside tap. Otherwise only items with amount
            // 10 open WelfareDetailsActivity, passing the item under "COMMODITY_INFO", the key its
            // initView reads.
            val onClickListener: (TatterInfo) -> Unit = {
                if (customApplication.user.token.isNullOrEmpty()) {
                    val builder = AlertDialog.Builder(this@WelfareActivity)
                    builder.setTitle(getString(R.string.adl_hint))
                    builder.setMessage(R.string.no_login_tip_text)
                    builder.setNegativeButton(R.string.adl_no_text, NoOpClickListener)
                    builder.setPositiveButton(R.string.adl_login_text, WelfareLoginListener(this@WelfareActivity))
                    val dialog = builder.create()
                    dialog.setCancelable(false)
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.show()
                } else if (it.amount == 10) {
                    val intent = Intent(this, WelfareDetailsActivity::class.java).apply {
                        putExtra("COMMODITY_INFO", it)
                    }
                    this.startActivity(intent)
                }
            }
            layout.commodities.addAll(data)
            for (info in data) {
                val itemLayout = View.inflate(layout.context, R.layout.layout_commodity_item, null)
                itemLayout.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        (ScreenMetrics.density * 90.0f + 0.5f).toInt())
                layout.addView(itemLayout)
                val tvName = itemLayout.findViewById<TextView>(R.id.tvName)
                val tvQuantity = itemLayout.findViewById<TextView>(R.id.tvQuantity)
                val ivIcon = itemLayout.findViewById<ImageView>(R.id.ivIcon)
                val tvExchange = itemLayout.findViewById<TextView>(R.id.tvExchange)
                val pbProgress = itemLayout.findViewById<ProgressBar>(R.id.pbProgress)
                Glide.with(layout.context).load(info.image)
                        .apply(RequestOptions().placeholder(R.mipmap.bg_commodity)).into(ivIcon)
                tvName.text = info.name
                // Scales an amount out of 10 onto the ProgressBar's default maximum of 100. An
                // amount of 7 shows 70.
                pbProgress.progress = info.amount * 10
                tvQuantity.text = "${info.amount}/10"
                // Only complete items (10/10) get the click listener and blue background. Other
                // rows stay inert.
                if (info.amount == 10) {
                    tvExchange.setOnClickListener(CommodityClickListener(info, layout, onClickListener))
                    tvExchange.setBackgroundResource(R.drawable.bg_text_blue_radius)
                }
            }
        }
    }

    override fun showDetail(lotteryInfo: LotteryInfo) {
        this.lotteryInfo = lotteryInfo
        // The new balance is written before the spin ends, so the end listener shows the post-draw
        // points.
        customApplication.user.integral = lotteryInfo.lastPoints.toLong()

        val presenter = presenter
        if (presenter != null) {
            val user = customApplication.user
            // Saves the modified user on an IO thread. Errors are ignored and emitted values are
            // discarded.
            Observable.create(UserUpdater(presenter.model, user))
                    .subscribeOn(Schedulers.io())
                    .subscribeBy(onError = IgnoreErrorConsumer, onComplete = DoNothingAction, onNext = UnitConsumer)
        }

        // Gives the spinning wheel its stopping target. The end listener fires only after this.
        llLottery.spinToPrize(lotteryInfo.id)
    }

    override fun onClick(view: View) {
    }
}
