/*
 * Runs the home screen: initView does the one-time setup (banner, target label, tile clicks, two
 * looping animations and the step sensor), and the StepCounter presenter receives the sensor
 * events. The TaskView methods implemented here write the step text and tile counts. onStart and
 * onResume mark the presenter active and reload task, reward and sign-in data through its
 * repository, and onPause clears that flag. Repository results reach the presenter or this view
 * through small callback objects. Teardown order matters: onDestroy unregisters the sensor and
 * disposes the presenter's timer before the base class releases the presenter, and a back press
 * then ends the process.
 */
package com.weldeza.main.ui.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieListener
import common.prefs.SP
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.weldeza.main.CustomApplication
import com.weldeza.main.base.BaseActivity
import app.base.ui.BasePresenter
import app.base.ui.TitleBar
import com.weldeza.main.dao.TaskRecord
import app.repository.LatestStepRecordSource
import app.ui.RatingDialog
import app.repository.IgnoreErrorConsumer
import app.repository.DoNothingAction
import app.presenter.RewardCountForwarder
import app.presenter.ShareCompleteCallback
import app.presenter.ShareErrorToast
import app.presenter.ShareTaskCallback
import app.presenter.SignInListForwarder
import app.presenter.StepCounter
import app.presenter.TaskRecordCallback
import app.presenter.UploadTodayStep
import app.ads.BannerAdManager
import app.ads.InterstitialAdManager
import app.view.BaseView
import app.view.TaskView
import com.weldeza.main.widget.MainItemLayout
import com.weldeza.whapps.R
import com.yanzhenjie.permission.AndPermission
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlin.system.exitProcess

/**
 * Serves as its own TaskView, because createView returns this, and as the single click listener
 * for the six home tiles.
 */
class MainActivity: BaseActivity<TaskView, StepCounter>(), TaskView, View.OnClickListener {

    override fun createView(): TaskView {
        return this
    }

    override fun getLayoutId(): Int = R.layout.activity_main
    override fun createTitleBar(): TitleBar
        = TitleBar(this, getString(R.string.app_name), showBack = false)

    override fun createPresenter(): StepCounter = StepCounter()
    override fun initView() {

        // acquireBanner can return null, and then the adBanner container is left empty.
        val acquiredBanner = BannerAdManager.acquireBanner()
        if (acquiredBanner != null) {
            // The banner is shared between screens, so detach it from its previous parent first
            val bannerParent = acquiredBanner.parent as? ViewGroup
            if (bannerParent != null) {
                bannerParent.removeAllViews()
            }
            findViewById<LinearLayout>(R.id.adBanner).addView(acquiredBanner)
        }
        val tvTarget = findViewById<TextView>(R.id.tvTarget)
        // Suppose the layout text is 4 characters and the resource string is 12. The message is
        // then 17 characters, and the white span covers indices 5 to 17, so the number and the
        // space keep their layout colour.
        val originTargetTextWithNumber = tvTarget.text
        val restTargetText = getString(R.string.today_target_step_count)
        val originTargetTextMessage = "$originTargetTextWithNumber $restTargetText"

        val spannableStringBuilder = SpannableStringBuilder(originTargetTextMessage)
        val colorSpan = ForegroundColorSpan(ContextCompat.getColor(applicationContext, R.color.white))
        val restTextStartIndex = originTargetTextWithNumber.length + 1
        val restTextEndIndex = originTargetTextWithNumber.length + 1 + restTargetText.length
        // With SPAN_EXCLUSIVE_INCLUSIVE, text appended at the end of the message would also be
        // white.
        spannableStringBuilder.setSpan(colorSpan, restTextStartIndex, restTextEndIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

        tvTarget.text = spannableStringBuilder

        // Kept in a field so that onDestroy can unregister the listener. If the cast yields null,
        // no sensor is ever registered and tvStepCount keeps its layout text.
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as? SensorManager

        presenter?.run {
            // Reads the latest stored step record on an IO thread and passes it to UploadTodayStep
            // on the main thread. IgnoreErrorConsumer receives any error.
            Observable.create(LatestStepRecordSource(repository))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = IgnoreErrorConsumer, onNext = UploadTodayStep(this))
        }

        findViewById<MainItemLayout>(R.id.tlWater).setOnClickListener(this)
        findViewById<MainItemLayout>(R.id.tlShare).setOnClickListener(this)
        findViewById<MainItemLayout>(R.id.tlSteps).setOnClickListener(this)
        findViewById<MainItemLayout>(R.id.tlSignIn).setOnClickListener(this)
        findViewById<MainItemLayout>(R.id.tlRecord).setOnClickListener(this)
        findViewById<MainItemLayout>(R.id.tlPersonal).setOnClickListener(this)

        // Both assets load asynchronously, and results can arrive in either order. The index given
        // to CompositionCallback decides which animation view receives each result.
        LottieCompositionFactory.fromAsset(applicationContext, "home_step/data_bg.json")
            .addListener(CompositionCallback(0,this))

        LottieCompositionFactory.fromAsset(applicationContext, "home_step/data.json")
            .addListener(CompositionCallback(1,this))

        // From API 29, step sensors need the ACTIVITY_RECOGNITION runtime permission, so
        // registration waits for the grant. Older versions pick and register the sensor at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val permissionRequest = AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.ACTIVITY_RECOGNITION)
            permissionRequest.onGranted {
                sensorManager?.let { manager ->
                    stepSensor = manager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR) ?:
                        manager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
                    registerStepSensor()
                }
            }

            permissionRequest.onDenied {
                // When the permission is denied, no sensor is registered and the count stays at 0.
                findViewById<TextView>(R.id.tvStepCount).text = "0"
            }
            permissionRequest.start()
        } else {
            sensorManager?.let {
                // Prefer the step detector, fall back to the step counter
                stepSensor = sensorManager!!.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR) ?:
                    sensorManager!!.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
                registerStepSensor()
            }
        }
    }

    /**
     * Needs stepSensor to have been chosen first. If the device has neither step sensor type, the
     * text shows 0 instead. SENSOR_DELAY_FASTEST asks for events as fast as the hardware delivers
     * them.
     */
    fun registerStepSensor() {
        val sensor = stepSensor
        if (sensor != null) {
            sensorManager?.registerListener(presenter, sensor, SensorManager.SENSOR_DELAY_FASTEST)
        } else {
            findViewById<TextView>(R.id.tvStepCount).text = "0"
        }
    }

    override fun showCount(count: Int) {
        findViewById<MainItemLayout>(R.id.tlSteps).setFrequency(count)
    }

    /**
     * The callback is registered before the dialog is shown. Only a successful share calls
     * fetchTaskRecord, whose next value goes to ShareTaskCallback along with this record and whose
     * error goes to ShareCompleteCallback. The cancel and error handlers do nothing.
     */
    override fun showTask(record: TaskRecord) {
        val shareDialog = ShareDialog(this)
        shareDialog.registerCallback(customApplication.callbackManager,
            object : FacebookCallback<Sharer.Result> {
            override fun onSuccess(result: Sharer.Result?) {
                presenter?.run {
                    repository.fetchTaskRecord()
                        .subscribeBy(onError = ShareCompleteCallback(this),
                            onNext = ShareTaskCallback(this, record))
                }
            }

            override fun onCancel() {
            }

            override fun onError(error: FacebookException?) {
            }
        })
        // If the dialog cannot show link content, nothing appears and the registered callback
        // never fires.
        if (ShareDialog.canShow(ShareLinkContent::class.java)) {
            val linkContent = ShareLinkContent.Builder()
                .setContentUrl(
                    Uri.parse("https://play.google.com/store/apps/details?id=${customApplication.packageName}"))
                .build()
            shareDialog.show(linkContent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Share dialog results come back through this method. Forwarding them to the application's
        // callback manager is what lets onSuccess in showTask run.
        customApplication.callbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(view: View) {
        // Every tile except share asks the interstitial manager to load an ad and then opens its
        // screen. The share tile instead fetches the current task.
        when (view.id) {
            R.id.tlWater -> {
                InterstitialAdManager.getInstance().loadAd()
                startActivity(Intent(customApplication, WaterActivity::class.java))

            }
            R.id.tlShare -> {
                // TaskRecordCallback receives the current task, and ShareErrorToast receives a
                // failed lookup.
                presenter?.run {
                    repository.getCurrentTask()
                        .subscribeBy(onError = ShareErrorToast(this),
                            onNext = TaskRecordCallback(this))
                }
            }
            R.id.tlSteps -> {
                InterstitialAdManager.getInstance().loadAd()
                startActivity(Intent(customApplication, StepCountActivity::class.java))

            }
            R.id.tlSignIn -> {
                InterstitialAdManager.getInstance().loadAd()
                startActivity(Intent(customApplication, SignInActivity::class.java))

            }
            R.id.tlRecord -> {
                InterstitialAdManager.getInstance().loadAd()
                startActivity(Intent(customApplication, RecordActivity::class.java))

            }
            R.id.tlPersonal -> {
                InterstitialAdManager.getInstance().loadAd()
                startActivity(Intent(customApplication, PersonalActivity::class.java))

            }
        }
    }

    /**
     * Null until initView runs, or for good if the sensor service is unavailable.
     */
    var sensorManager: SensorManager? = null

    /**
     * The step detector if the device has one, otherwise the step counter. It stays null when
     * neither exists or the permission was not granted.
     */
    var stepSensor: Sensor? = null

    /**
     * Only the back key sets this, so finishing the screen any other way leaves the process
     * running.
     */
    var exitRequested: Boolean = false

    override fun onDestroy() {
        // Uses the same presenter and sensor that registerStepSensor used.
        sensorManager?.let {
            sensorManager?.unregisterListener(presenter, stepSensor)

        }
        // The minute timer ends with the screen, so it no longer holds the presenter.
        presenter?.timer?.disposable?.dispose()
        // Only now: super.onDestroy drops the presenter, which is the registered listener.
        super.onDestroy()
        // Leaving with the back key ends the whole process
        if (exitRequested) {
            exitProcess(0)
        }
    }

    /**
     * The back key always finishes the screen and is reported as handled, so the default back
     * behaviour never runs. All other keys fall through to the base handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                exitRequested = true
                finish()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        presenter?.run {
            // isActive is set in onStart and onResume, and holds until this point.
            isActive = false
        }
    }

    /**
     * A stored value of 0 under this key counts as no rating yet.
     */
    val ratingKey = "rating_value"

    /**
     * Built lazily on first show and reused on later resumes.
     */
    val ratingDialog by lazy { RatingDialog(this) }

    override fun onResume() {
        super.onResume()
        presenter?.isActive = true

        // Both conditions are checked on every resume. For example, returning from another screen
        // while sessionCounter is 2 and no rating is stored shows the dialog again.
        val ratingValue = SP.getInt(customApplication, ratingKey)

        // The rating dialog is offered only while no rating has been stored
        if (ratingValue == 0 && CustomApplication.sessionCounter == 2) {
            ratingDialog.show()
        }
    }

    override fun onStart() {
        // Runs each time the screen becomes visible again. It marks the presenter active and then
        // reloads the task list, the claimed rewards and the sign-ins, so the tiles pick up
        // changes made on other screens.
        super.onStart()
        presenter?.run {
            isActive = true
        }
        presenter?.run {
            loadTasks()
        }
        presenter?.run {
            // RewardCountForwarder passes the claimed-reward result to the presenter, and any
            // error is discarded.
            repository.getClaimedRewards()
                .subscribeBy(onError = IgnoreErrorConsumer,
                    onNext = RewardCountForwarder(this))
        }
        presenter?.run {

            // The sign-in tile shows the size of the emitted list. For example, three sign-in
            // records display 3.
            repository.getSignIns()
                .subscribeBy(onError = IgnoreErrorConsumer,
                    onComplete = DoNothingAction,
                    onNext = SignInListForwarder { signIns -> findViewById<MainItemLayout>(R.id.tlSignIn).setFrequency(signIns.size) })
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun showProgress(steps: Int) {
        // Replaces the whole text with the number, so an empty or missing value never appears
        // here.
        findViewById<TextView>(R.id.tvStepCount).text = "$steps"
    }

    override fun showTaskDetail(taskRecord: TaskRecord) {
        // The share tile is the only one updated from a single task record.
        findViewById<MainItemLayout>(R.id.tlShare).setFrequency(taskRecord.frequency)
    }

    override fun showAdOnBack() {
        
    }

    override fun showTasks(taskRecords: List<TaskRecord>) {
        // Only share and water records change a tile, and other types are skipped. If two records
        // share a type, the later one's frequency is the one shown.
        for (task in taskRecords) {
            if (task.type == TaskRecord.SHARE_TYPE) {
                findViewById<MainItemLayout>(R.id.tlShare)
                    .setFrequency(task.frequency)
            } else if (task.type == TaskRecord.WATER_TYPE) {
                findViewById<MainItemLayout>(R.id.tlWater)
                    .setFrequency(task.frequency)
            }
        }
    }

    /**
     * Both fromAsset tasks in initView yield LottieComposition, which the casts below rely on.
     * Index 0 drives the house background view and index 1 drives the main view.
     */
    private class CompositionCallback<T>(private val index: Int, private val activity: MainActivity) : LottieListener<T> {
        override fun onResult(result: T) {
            when (index) {
                0 -> {

                    activity.findViewById<LottieAnimationView>(R.id.mainHouseAnimView).run {

                        // Both animations loop without end once their composition is set.
                        repeatCount = LottieDrawable.INFINITE

                        setComposition(result as LottieComposition)

                    }
                }
                1 -> {

                    activity.findViewById<LottieAnimationView>(R.id.mainAnimView).run {

                        // Set before setComposition so that the composition's images load from
                        // home_step/images.
                        setImageAssetsFolder("home_step/images")

                        repeatCount = LottieDrawable.INFINITE

                        setComposition(result as LottieComposition)

                    }
                }
                else -> throw NullPointerException()
            }
        }

    }
}
