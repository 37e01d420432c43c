/*
 * Runs the home screen end to end under Robolectric, from SplashActivity through first-run seeding
 * to MainActivity, with a shadow step sensor, a local StubServer and the app's database. It checks
 * step counting, the day rollover, uploads, the task tiles, the rating dialog and the share task.
 * Every test goes through home(), which waits until seeding is done and then runs the test's
 * before block, so data written there is in place when MainActivity first reads it. Results arrive
 * from io threads, so checks are polled with AppDriver.waitFor rather than read once.
 */
package com.weldeza.main

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import app.ads.InterstitialAdManager
import app.database.DatabaseManager
import app.presenter.ShareCompleteHandler
import app.presenter.ShareTaskPresenter
import app.ui.RatingDialog
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import common.prefs.SP
import com.weldeza.main.dao.SignIn
import com.weldeza.main.dao.StepRecord
import com.weldeza.main.dao.TaskRecord
import com.weldeza.main.ui.activity.MainActivity
import com.weldeza.main.ui.activity.PersonalActivity
import com.weldeza.main.ui.activity.RecordActivity
import com.weldeza.main.ui.activity.SignInActivity
import com.weldeza.main.ui.activity.StepCountActivity
import com.weldeza.main.ui.activity.WaterActivity
import com.weldeza.main.ui.activity.WelcomeActivity
import com.weldeza.main.widget.MainItemLayout
import com.weldeza.whapps.R
import com.yanzhenjie.permission.bridge.BridgeActivity
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast
import server.StubServer

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    private lateinit var server: StubServer
    /**
     * Getters rather than stored values, since Robolectric makes a new application for each test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as CustomApplication
    private val sensors get() = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val db get() = DatabaseManager.session
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private val day = 24L * 60 * 60 * 1000

    @Before
    fun setUp() {
        server = AppDriver.server()
    }

    @After
    fun tearDown() = server.stop()

    /** From the launcher to the home screen, with a step sensor of [type]; [before] runs just before Main starts. */
    private fun home(type: Int = Sensor.TYPE_STEP_DETECTOR, grant: Boolean = true, before: () -> Unit = {}): ActivityController<MainActivity> {
        // The sensor is added before the splash screen starts, so it already exists when
        // MainActivity looks for a step sensor.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(type))
        // Overrides the grant made in AppDriver.server().
        if (!grant) shadowOf(app).denyPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        AppDriver.waitFor("MainActivity") { AppDriver.started(splash)?.component?.className == MainActivity::class.java.name }
        // Seeding counts as done once the user has a token and the three task records, five
        // rewards and one user row exist.
        AppDriver.waitFor("first run seeded") {
            app.user.token?.isNotEmpty() == true && db.taskRecordDao.count() == 3L && db.rewardDao.count() == 5L && db.userDao.count() == 1L
        }
        // before() runs after seeding, so seeding cannot overwrite its rows, and before
        // MainActivity is built, so the screen starts from them.
        before()
        val intent = shadowOf(splash).nextStartedActivityForResult.intent
        // The splash screen must have started nothing besides MainActivity.
        assertNull(shadowOf(splash).nextStartedActivityForResult)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()
    private fun tile(a: Activity, id: Int) = text(a.findViewById<MainItemLayout>(id), R.id.tvTaskFrequency)
    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()
    private fun startTime() = app.sharedPreferences.getLong("start_record_time", 0)

    private fun step(main: MainActivity, value: Int) {
        // values[0] is the reading: 1 per detected step for a detector, the running total for a
        // counter.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(main.stepSensor, floatArrayOf(value.toFloat())).setTimestamp(1).build())
    }

    private fun waitSteps(main: MainActivity, steps: String) = AppDriver.waitFor("$steps steps shown") { text(main, R.id.tvStepCount) == steps }

    @Test
    fun stepDetectorEventsRaiseTodaysCountAndStoreTheRecord() {
        val home = home()
        val main = home.get()
        AppDriver.waitFor("step listener") { shadowOf(sensors).hasListener(main.presenter, main.stepSensor) }
        assertEquals(Sensor.TYPE_STEP_DETECTOR, main.stepSensor!!.type)
        // With a detector the first event only creates today's record; the shown count starts with
        // the second event, so three events show 2.
        step(main, 1)
        AppDriver.waitFor("record stored") { db.stepRecordDao.count() == 1L }
        step(main, 1); waitSteps(main, "1")
        step(main, 1); waitSteps(main, "2")
        AppDriver.waitFor("record updated") { db.stepRecordDao.loadAll().single().toDayStep == 2L }
        // The record is stored under the day's start time kept in preferences.
        assertEquals(startTime(), db.stepRecordDao.loadAll().single().time)
        assertEquals(app.getString(R.string.home_target_number) + " " + app.getString(R.string.today_target_step_count), text(main, R.id.tvTarget))
        // paused and resumed without a stop (a prompt over the screen): the count is shown again
        home.pause().resume()
        step(main, 1); waitSteps(main, "3")
    }

    @Test
    fun aRelaunchedHomeScreenKeepsCountingDetectorSteps() {
        val first = home()
        step(first.get(), 1)
        AppDriver.waitFor("record stored") { db.stepRecordDao.count() == 1L }
        repeat(2) { step(first.get(), 1) }
        waitSteps(first.get(), "2")
        val firstCounter = first.get().presenter!!
        first.pause().stop().destroy()
        // The destroyed screen must have unregistered its listener, or it would keep counting
        // beside the new one.
        assertFalse(shadowOf(sensors).hasListener(firstCounter))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppDriver.waitFor("today's record loaded") { main.presenter!!.stepRecord != null }
        // After a relaunch the first event again adds nothing: the stored 2 stays 2, and the next
        // two events make 3 and then 4.
        step(main, 1); waitSteps(main, "2")
        step(main, 1); waitSteps(main, "3")
        step(main, 1); waitSteps(main, "4")
        AppDriver.waitFor("record stored") { db.stepRecordDao.loadAll().single().toDayStep == 4L }
    }

    @Test
    fun deniedActivityRecognitionShowsZeroAndCountsNothing() {
        val main = home(grant = false).get()
        var shown: String? = null
        // Records the count each time it changes, so the wait below sees the value set once the
        // denial is handled.
        main.findViewById<TextView>(R.id.tvStepCount).doAfterTextChanged { shown = it.toString() }
        // AndPermission asks through its own BridgeActivity; the user denies there.
        AppDriver.waitFor("permission asked") { shadowOf(main).peekNextStartedActivity()?.component?.className == BridgeActivity::class.java.name }
        val bridge = Robolectric.buildActivity(BridgeActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val asked = shadowOf(bridge).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACTIVITY_RECOGNITION), asked.requestedPermissions.toList())
        // The denial is answered on the library's bridge activity, which then finishes.
        bridge.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        AppDriver.waitFor("the denial answered") { shown == "0" }
        assertTrue(bridge.isFinishing)
        assertFalse(shadowOf(sensors).hasListener(main.presenter))
    }

    /**
     * commit() writes at once, so MainActivity, built right after, reads the new values.
     */
    private fun setPref(edit: SharedPreferences.Editor.() -> Unit) = app.sharedPreferences.edit().apply(edit).commit()
    private fun task(type: Int) = db.taskRecordDao.loadAll().single { it.type == type }
    /**
     * Task type 0 is the share tile and type 2 the water tile, as the tile checks show.
     */
    private fun setTask(type: Int, frequency: Int) = db.taskRecordDao.update(task(type).apply { this.frequency = frequency })
    /**
     * Reward statuses in order of step level, for example [3, 2, 2, 1, 1].
     */
    private fun statuses() = db.rewardDao.loadAll().sortedBy { it.levels }.map { it.status }

    @Test
    fun stepCounterAfterARebootAddsTheNewReadingThenEachReadingsGrowth() {
        // A counter reading below the stored system total (30 < 500) is taken as a reboot: all 30
        // are added, 100 + 30 = 130; the next reading adds its growth, 90 − 30 = 60, giving 190.
        val main = home(Sensor.TYPE_STEP_COUNTER) {
            db.stepRecordDao.insert(StepRecord(0L, 100L, startTime()))
            setPref { putInt("step_count_system", 500) }
        }.get()
        AppDriver.waitFor("today's record loaded") { main.presenter!!.stepRecord != null }
        step(main, 30); waitSteps(main, "130")
        step(main, 90); waitSteps(main, "190")
        AppDriver.waitFor("record stored") { db.stepRecordDao.loadAll().single().toDayStep == 190L }
        // Today's record is not uploaded.
        assertTrue(server.accounts.single().steps.isEmpty())
    }

    @Test
    fun reachingAMilestoneBandMakesTheRewardsUpToItClaimable() {
        val main = home(Sensor.TYPE_STEP_COUNTER) {
            db.stepRecordDao.insert(StepRecord(0L, 2950L, startTime()))
            db.rewardDao.loadAll().first { it.levels == 1000 }.let { it.status = 3; db.rewardDao.update(it) }
            setPref { putInt("step_count_system", 1000) }
        }.get()
        AppDriver.waitFor("today's record loaded") { main.presenter!!.stepRecord != null }
        // The reading grows 1100 − 1000 = 100, taking 2950 to 3050; sorted by level, the 1000
        // reward keeps its 3, the next two become 2 and the two above 3050 stay 1.
        step(main, 1100); waitSteps(main, "3050")
        // 3050 is in the 3000 band: the locked rewards up to 3000 steps become claimable
        AppDriver.waitFor("rewards claimable") { statuses() == listOf(3, 2, 2, 1, 1) }
    }

    @Test
    fun aNewDayRollsOverRecordTasksSignInFlagAndRewards() {
        val main = home(Sensor.TYPE_STEP_COUNTER) {
            // Everything is dated a day back, so the first reading after start falls on a new day.
            val yesterday = startTime() - day
            db.stepRecordDao.insert(StepRecord(0L, 3000L, yesterday))
            setTask(0, 3); setTask(2, 5)
            db.rewardDao.loadAll().forEach { it.status = if (it.levels <= 2000) 3 else 2; db.rewardDao.update(it) }
            setPref { putLong("start_record_time", yesterday); putInt("step_count_system", 1000); putBoolean("today_sign_in", true) }
        }.get()
        // Before any reading the tiles show yesterday's values: share 3/5, water 5/8, and steps
        // 2/5 from the rewards set to 3.
        AppDriver.waitFor("tiles") { tile(main, R.id.tlShare) == "3/5" && tile(main, R.id.tlWater) == "5/8" && tile(main, R.id.tlSteps) == "2/5" }
        step(main, 1100)
        // The 1100 reading is the first of the new day: share and water go back to 0 and every
        // reward to 1.
        AppDriver.waitFor("tasks reset") { tile(main, R.id.tlShare) == "0/5" && tile(main, R.id.tlWater) == "0/8" }
        AppDriver.waitFor("rewards locked") { statuses() == listOf(1, 1, 1, 1, 1) }
        AppDriver.waitFor("today's record stored") { db.stepRecordDao.loadAll().any { it.time == startTime() } }
        val today = db.stepRecordDao.loadAll().maxByOrNull { it.time }!!
        assertEquals(today.time, startTime())
        // The start time has moved to the current day, within the last minute.
        assertTrue(startTime() > System.currentTimeMillis() - 60_000)
        // a random part (1..50) of the 100 steps counted since the last reading, then this event's step
        assertTrue(today.toDayStep in 2L..51L)
        assertEquals(today.toDayStep.toString(), text(main, R.id.tvStepCount))
        // The sign-in flag is cleared for the new day.
        assertFalse(app.sharedPreferences.getBoolean("today_sign_in", true))
    }

    @Test
    fun theMinuteTimerRollsOverANewDayWithoutSteps() {
        // The TestScheduler becomes the computation scheduler before home(), so the screen's
        // minute timer ticks only when the test advances it.
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            val closed = home {
                setTask(0, 4)
                setPref { putLong("start_record_time", startTime() - day) }
            }
            closed.pause().stop().destroy()
            // Sixty virtual seconds, one tick of the minute timer.
            clock.advanceTimeBy(60, TimeUnit.SECONDS)
            shadowOf(Looper.getMainLooper()).idle()
            // a closed home screen's timer has stopped
            assertTrue(startTime() < System.currentTimeMillis() - day / 2)
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            AppDriver.waitFor("tiles") { tile(main, R.id.tlShare) == "4/5" }
            // One tick on the new screen finds yesterday's start time and rolls over: share back
            // to 0 on screen and in the table, start time moved to now.
            clock.advanceTimeBy(60, TimeUnit.SECONDS)
            AppDriver.waitFor("tasks reset") { tile(main, R.id.tlShare) == "0/5" && task(0).frequency == 0 }
            assertTrue(startTime() > System.currentTimeMillis() - 60_000)
            AppDriver.waitFor("today's record") { db.stepRecordDao.loadAll().singleOrNull()?.time == startTime() }
            // no sensor reading was ever stored, so no steps are credited
            assertEquals(0L, db.stepRecordDao.loadAll().single().toDayStep)
        } finally {
            // Puts the real computation scheduler back even when an assertion fails, so later
            // tests do not run on virtual time.
            RxJavaPlugins.setComputationSchedulerHandler(null)
        }
    }

    @Test
    fun yesterdaysRecordIsUploadedOnStart() {
        // The record is dated exactly one day back; the server gets that same millisecond value as
        // the key for its 4321 steps.
        val yesterday = System.currentTimeMillis() - day
        home { db.stepRecordDao.insert(StepRecord(0L, 4321L, yesterday)) }
        AppDriver.waitFor("upload") { server.accounts.single().steps.isNotEmpty() }
        assertEquals(mapOf(yesterday to 4321), server.accounts.single().steps)
    }

    @Test
    fun tilesShowTheCountersAndOpenTheirScreensAfterStartingAnInterstitialLoad() {
        val main = home {
            setTask(0, 2); setTask(2, 3)
            // Two rewards at status 3 make the steps tile 2/5, and four sign-in rows make 4/7.
            db.rewardDao.loadAll().take(2).forEach { it.status = 3; db.rewardDao.update(it) }
            repeat(4) { db.signInDao.insert(SignIn()) }
        }.get()
        AppDriver.waitFor("tiles") {
            tile(main, R.id.tlShare) == "2/5" && tile(main, R.id.tlWater) == "3/8" && tile(main, R.id.tlSteps) == "2/5" && tile(main, R.id.tlSignIn) == "4/7"
        }
        val ads = InterstitialAdManager.getInstance()
        // isLoading is private, so it is read and reset through reflection.
        val loading = ads.javaClass.getDeclaredField("isLoading").apply { isAccessible = true }
        for ((id, screen) in listOf(R.id.tlWater to WaterActivity::class.java, R.id.tlSteps to StepCountActivity::class.java,
                R.id.tlSignIn to SignInActivity::class.java, R.id.tlRecord to RecordActivity::class.java, R.id.tlPersonal to PersonalActivity::class.java)) {
            // Reset before each tap, so each tile has to start a load of its own.
            loading.setBoolean(ads, false)
            main.findViewById<MainItemLayout>(id).performClick()
            assertTrue(loading.getBoolean(ads))
            assertEquals(screen.name, shadowOf(main).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun theTwoLottieAnimationsLoadFromHomeStep() {
        val main = home().get()
        val house = main.findViewById<LottieAnimationView>(R.id.mainHouseAnimView)
        val walker = main.findViewById<LottieAnimationView>(R.id.mainAnimView)
        // Lottie loads the compositions asynchronously, so they are polled for.
        AppDriver.waitFor("compositions") { house.composition != null && walker.composition != null }
        // each view shows its own asset (the two placeholder compositions differ in size)
        assertEquals(LottieCompositionFactory.fromAssetSync(app, "home_step/data_bg.json").value!!.bounds, house.composition!!.bounds)
        assertEquals(LottieCompositionFactory.fromAssetSync(app, "home_step/data.json").value!!.bounds, walker.composition!!.bounds)
        assertEquals("home_step/images", walker.imageAssetsFolder)
    }

    /** Opens and leaves the water screen and the step-reward screen: the second session. */
    private fun secondSession(main: ActivityController<MainActivity>) {
        // Main is paused first, as when a tile screen covers the home screen.
        main.pause()
        for (id in listOf(R.id.tlWater, R.id.tlSteps)) {
            main.get().findViewById<MainItemLayout>(id).performClick()
            // Each screen is built from the class name in the intent the tile started.
            val screen = Robolectric.buildActivity(Class.forName(shadowOf(main.get()).nextStartedActivity.component!!.className).asSubclass(Activity::class.java)).setup()
            shadowOf(Looper.getMainLooper()).idle()
            screen.get().onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            screen.pause().stop().destroy()
        }
        // The rating dialog is looked for after this resume.
        main.resume()
    }

    private fun ratingDialog(): RatingDialog? = ShadowDialog.getLatestDialog() as? RatingDialog

    @Test
    fun ratingDialogOnTheSecondSessionStoresTheStarsAndOpensTheStoreForFive() {
        val main = home()
        // The first session shows no rating dialog.
        assertNull(ratingDialog())
        secondSession(main)
        val dialog = ratingDialog()!!
        assertTrue(dialog.isShowing)
        dialog.findViewById<RatingBar>(R.id.rbRating).rating = 5f
        dialog.findViewById<Button>(R.id.btnCommit).performClick()
        assertFalse(dialog.isShowing)
        assertEquals(5, SP.getInt(app, "rating_value"))
        // Five stars also open the store page for this package.
        assertEquals("market://details?id=" + app.packageName, shadowOf(app).nextStartedActivity.dataString)
        // The stored rating is what the other readers see: no dialog on the next resume, "welcome back".
        main.pause().resume()
        assertFalse(dialog.isShowing)
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        assertEquals(app.getString(R.string.welcome_back), text(welcome, R.id.tvTip))
    }

    @Test
    fun threeStarsThankTheUserAndCloseDismissesWithoutStoring() {
        val main = home()
        secondSession(main)
        var dialog = ratingDialog()!!
        dialog.findViewById<ImageView>(R.id.ivClose).performClick()
        assertFalse(dialog.isShowing)
        // Closing stores nothing: the rating stays 0, so the next resume shows the dialog again.
        assertEquals(0, SP.getInt(app, "rating_value"))
        main.pause().resume()
        dialog = ratingDialog()!!
        assertTrue(dialog.isShowing)
        dialog.findViewById<RatingBar>(R.id.rbRating).rating = 3f
        dialog.findViewById<Button>(R.id.btnCommit).performClick()
        assertFalse(dialog.isShowing)
        assertEquals(app.getString(R.string.commit_rating), ShadowToast.getTextOfLatestToast())
        assertEquals(3, SP.getInt(app, "rating_value"))
        // Three stars open no store page.
        assertNull(shadowOf(app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW })
    }

    @Test
    fun backLeavesTheApp() {
        val main = home().get()
        main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(main.exitRequested)
        assertTrue(main.isFinishing)
    }

    /** Taps the share tile and answers the share dialog (stand-in) with [result]. */
    private fun share(main: MainActivity, result: Int, data: Intent? = null) {
        main.findViewById<MainItemLayout>(R.id.tlShare).performClick()
        // The share dialog may start after the click returns, so it is polled for.
        AppDriver.waitFor("share dialog") { shadowOf(main).peekNextStartedActivityForResult() != null }
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_SEND, request.intent.action)
        assertEquals("https://play.google.com/store/apps/details?id=" + app.packageName, request.intent.getStringExtra(Intent.EXTRA_TEXT))
        // Hands the result back as though the share dialog had closed with it.
        shadowOf(main).receiveResult(request.intent, result, data)
    }

    @Test
    fun aSuccessfulShareIsCheckedStoredAndCounted() {
        val main = home().get()
        // The server account starts at 40 points; one counted share adds 10, so 50 shows both in
        // memory and in the stored user row.
        server.accounts.single().points = 40
        share(main, Activity.RESULT_OK)
        AppDriver.waitFor("share counted") { tile(main, R.id.tlShare) == "1/5" }
        assertEquals(app.getString(R.string.share_complete), ShadowToast.getTextOfLatestToast())
        assertEquals(1, task(0).frequency)
        assertEquals(50L, app.user.integral)
        AppDriver.waitFor("points saved") { db.userDao.loadAll().single().integral == 50L }
    }

    @Test
    fun aCompletedShareHandlerTakesTheServersPointsAndStoresItsCount() {
        home()
        // The record passed in carries 3 and 70, which become task 0's stored count and the user's
        // points.
        ShareCompleteHandler(ShareTaskPresenter(), task(0)).invoke(TaskRecord(3, 10, 70))
        assertEquals(70L, app.user.integral)
        AppDriver.waitFor("share count stored") { task(0).frequency == 3 }
    }

    @Test
    fun theSixthShareOfADayIsRefused() {
        val main = home().get()
        // Five counted shares reach the limit of 5; each waits until both the tile and the stored
        // count show it.
        repeat(5) { n ->
            share(main, Activity.RESULT_OK)
            AppDriver.waitFor("share ${n + 1}") { tile(main, R.id.tlShare) == "${n + 1}/5" && task(0).frequency == n + 1 }
        }
        main.findViewById<MainItemLayout>(R.id.tlShare).performClick()
        AppDriver.waitFor("refusal") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.share_task_complete) }
        // The sixth tap starts no share dialog and earns no points: 5 × 10 = 50 on the server.
        assertNull(shadowOf(main).peekNextStartedActivityForResult())
        assertEquals(50L, server.accounts.single().points)
    }

    @Test
    fun cancelAndErrorLeaveTheShareTaskAsItWas() {
        val main = home().get()
        share(main, Activity.RESULT_CANCELED)
        // An OK result with an error extra counts the same as a cancel.
        share(main, Activity.RESULT_OK, Intent().putExtra("error", "network"))
        assertNull(ShadowToast.getTextOfLatestToast())
        // the next successful share is the first one counted
        share(main, Activity.RESULT_OK)
        AppDriver.waitFor("share counted") { task(0).frequency == 1 && tile(main, R.id.tlShare) == "1/5" }
        // Only that one share reached the server: 10 points.
        assertEquals(10L, server.accounts.single().points)
    }

    @Test
    fun aFailedShareCheckEndsTheDaysSharesWithItsToast() {
        val main = home().get()
        // With the server gone the check fails, and the day's shares are then set to the limit,
        // 5/5.
        server.stop()
        share(main, Activity.RESULT_OK)
        AppDriver.waitFor("toast") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.share_task_complete) }
        AppDriver.waitFor("share done for today") { tile(main, R.id.tlShare) == "5/5" }
        assertEquals(5, task(0).frequency)
    }
}
