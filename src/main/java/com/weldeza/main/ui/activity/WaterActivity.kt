/*
 * Runs a water-drinking task screen. initView loads a banner, shows the points, and subscribes to
 * all task records through TypeTwoTaskNotifier. It also wires tvWaterTask so a tap loads the task
 * record on an io thread and shows an overlay with a Lottie animation. The TaskOperationView
 * callbacks update the screen: onTaskStarted and onTaskSubmitted hide the overlay and show the cup
 * count. onTaskFinished locks the button and starts a WaterCountdownTimer, which shows the
 * remaining time as "mm : ss" and unlocks the button when it ends. The timer lives in a field so
 * it can be cancelled when replaced and on destroy.
 */
package com.weldeza.main.ui.activity

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.ads.BannerAdManager
import app.base.ui.TitleBar
import app.repository.TaskRecordLoader
import app.repository.IgnoreErrorConsumer
import app.presenter.TaskErrorHandler
import app.presenter.WaterTaskPresenter
import app.presenter.TaskSubmitHandler
import app.presenter.TypeTwoTaskNotifier
import app.ui.listeners.WaterAdLoader
import app.view.TaskOperationView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.weldeza.main.CustomApplication
import com.weldeza.main.base.BaseActivity
import com.weldeza.main.dao.TaskRecord
import com.weldeza.main.widget.WaterItemLayout
import com.weldeza.whapps.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class WaterActivity : BaseActivity<TaskOperationView, WaterTaskPresenter>(), TaskOperationView {
    var adView: PublisherAdView? = null
    /**
     * At most one timer is held. onTaskFinished cancels the old one before replacing it, and
     * onDestroy cancels it so ticks stop writing to views.
     */
    private var countDownTimer: WaterCountdownTimer? = null
    private val digitalTv: MutableList<String> =
        arrayListOf("1", "2", "3", "4", "5", "6", "7", "8")
    private val situation: MutableList<Int> = arrayListOf(ZERO_VALUE, 10)
    /**
     * Holds eight entries and is rebuilt in onTaskSubmitted: 10 for each cup drunk, 0 for each
     * remaining cup.
     */
    val waterCups = arrayListOf(
        ZERO_VALUE, ZERO_VALUE, ZERO_VALUE, ZERO_VALUE, ZERO_VALUE, ZERO_VALUE, ZERO_VALUE,
        ZERO_VALUE
    )

    override fun createPresenter(): WaterTaskPresenter {
        return WaterTaskPresenter()
    }

    override fun createTitleBar(): TitleBar {
        return TitleBar(this, getString(R.string.water_drink_text))
    }

    @SuppressLint("ResourceType")
    override fun initView() {
        BannerAdManager.loadBanner(WaterAdLoader(this))
        findViewById<TextView>(R.id.tvWaterTask).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                presenter?.let { taskPresenter ->
                    Observable.create(TaskRecordLoader(taskPresenter.repository))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(onError = TaskErrorHandler(taskPresenter), onNext = TaskSubmitHandler(taskPresenter))
                }
                // The overlay appears at once, before any result. It is hidden again when
                // showLoading runs from onTaskStarted or onTaskSubmitted.
                findViewById<RelativeLayout>(R.id.rlWaterTask).visibility = View.VISIBLE
                findViewById<LottieAnimationView>(R.id.waterAnimView).playAnimation()
            }
        })
        presenter?.let { taskPresenter ->
            taskPresenter.repository.getAllTaskRecords()
                .subscribeBy(onError = IgnoreErrorConsumer, onNext = TypeTwoTaskNotifier(taskPresenter))
        }
        findViewById<TextView>(R.id.tvPoints).text = (customApplication.user.integral ?: "").toString()
    }

    @SuppressLint("SetTextI18n")
    fun showWaterCount(size: String) {
        findViewById<TextView>(R.id.tvWaterCount).text = size + " " + getString(R.string.cups_water)
    }

    override fun showLoading() {
        // This hides the overlay and stops the animation started by the tap.
        findViewById<RelativeLayout>(R.id.rlWaterTask).visibility = View.GONE
        findViewById<LottieAnimationView>(R.id.waterAnimView).cancelAnimation()
    }

    override fun hideLoading() {
        // Marks the day's task done: it changes the text and background and makes the button not
        // clickable.
        findViewById<TextView>(R.id.tvWaterTask).text = getString(R.string.water_drink_complete)
        findViewById<TextView>(R.id.tvWaterTask).isClickable = false
        findViewById<TextView>(R.id.tvWaterTask).setBackgroundResource(R.drawable.bg_water_drink_time)
    }

    @SuppressLint("SetTextI18n")
    override fun onTaskStarted(taskRecord: TaskRecord) {
        showLoading()
        showWaterCount(taskRecord.frequency.toString())
        findViewById<WaterItemLayout>(R.id.itemWater).setWaterItem(taskRecord)
        // The task is shown as complete only when frequency equals WATER_FREQUENCY exactly.
        if (taskRecord.frequency == TaskRecord.WATER_FREQUENCY) {
            hideLoading()
        }
    }

    @SuppressLint("SetTextI18n", "SimpleDateFormat")
    override fun onTaskFinished(taskRecord: TaskRecord) {
        findViewById<TextView>(R.id.tvWaterTask).isClickable = false
        countDownTimer?.cancel()
        // operate is used as the countdown length in milliseconds, with one tick per second. For
        // 90000, the button reads "01 : 30" and counts down.
        countDownTimer = WaterCountdownTimer(taskRecord.operate, 1000L)
        countDownTimer?.start()
        // The "mm" field is minute-of-hour, so 3,900,000 ms (65 minutes) displays as "05 : 00".
        val dateFormat = SimpleDateFormat("mm : ss")
        // The value is a duration, so it must not be shifted by the local offset
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        // This sets the starting value right away, before the first tick.
        findViewById<TextView>(R.id.tvWaterTask).text = "${dateFormat.format(Date(taskRecord.operate))}"
    }

    @SuppressLint("SimpleDateFormat")
    inner class WaterCountdownTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        private val format: SimpleDateFormat = SimpleDateFormat("mm : ss").apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
        /**
         * A single Date is reused, and each tick only resets its time.
         */
        private val date: Date = Date()
        override fun onFinish() {
            // The button is unlocked and its text restored, so the user can tap again.
            findViewById<TextView>(R.id.tvWaterTask).isClickable = true
            findViewById<TextView>(R.id.tvWaterTask).text = getString(R.string.water_drink_text)
        }

        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            date.time = millisUntilFinished
            findViewById<TextView>(R.id.tvWaterTask).text = "${format.format(date)}"
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        adView?.destroy()
        CustomApplication.sessionCounter++
    }

    override fun getLayoutId(): Int
        = R.layout.activity_water

    override fun createView(): TaskOperationView {
        return this
    }

    @SuppressLint("SetTextI18n")
    override fun onTaskSubmitted(taskRecord: TaskRecord) {
        showLoading()
        showWaterCount(taskRecord.frequency.toString())
        // The list is cleared and then refilled with exactly eight entries for 0..7. A frequency
        // of 3 gives [10,10,10,0,0,0,0,0], and 8 or more gives all 10.
        waterCups.clear()
        for (i in 0..7) {
            if (i < taskRecord.frequency) {
                waterCups.add(10)
            } else {
                waterCups.add(ZERO_VALUE)
            }
        }
        // The points text is refreshed after a submit, using an empty text when integral is null.
        findViewById<TextView>(R.id.tvPoints).text = (customApplication.user.integral ?: "").toString()
    }

    companion object {
        private const val ZERO_VALUE = 0
    }
}
