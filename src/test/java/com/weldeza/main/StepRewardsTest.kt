/*
 * Drives the step rewards screen. start registers with the test server, adds a step detector and
 * waits until the home screen's presenter listens to it. walk sends detector events, and
 * openRewards taps the steps tile. One test walks past the first band and follows a claim's ten
 * points to the server, the database, the screen, the collapsed title bar and the home tile. The
 * other sets reward statuses in the database and checks which rows can be claimed, one of them
 * refused by the server. start must be every test's first call, because @After stops the server it
 * sets.
 */
package com.weldeza.main

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.database.DatabaseManager
import app.presenter.StepCounter
import com.google.android.material.appbar.AppBarLayout
import com.weldeza.main.ui.activity.MainActivity
import com.weldeza.main.ui.activity.StepCountActivity
import com.weldeza.main.widget.MainItemLayout
import com.weldeza.whapps.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder
import server.StubServer
import java.time.Duration

/** The step rewards screen from the home screen's tile. */
@RunWith(RobolectricTestRunner::class)
class StepRewardsTest {

    /**
     * Read through a getter each time, so it is the application of the test now running.
     */
    private val app get() = CustomApplication.getInstance()
    private lateinit var server: StubServer
    private lateinit var home: ActivityController<MainActivity>
    private val main get() = home.get()
    private val sensors get() = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    private fun looper() = shadowOf(Looper.getMainLooper())
    private fun rewards() = DatabaseManager.getRewardDao(app).loadAll().sortedBy { it.levels }

    /**
     * The app from its launcher to the home screen (AppDriver.splashToMain, keeping the home screen's
     * controller so that it can come back to the front), registered with the server and seeded; the
     * device has a step detector and the step permission.
     */
    private fun start() {
        server = AppDriver.server()
        // The detector is added before the home screen starts, so it is there when the presenter
        // registers; the wait below needs that listener.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR))
        home = AppDriver.splashToHome()
        AppDriver.waitFor("the token, the seeded rewards and the step listener") {
            // Three conditions at once. The token must match the server's only account;
            // singleOrNull gives null until exactly one exists. All five rewards must be seeded,
            // and the presenter must listen.
            app.user.token == server.accounts.singleOrNull()?.token && rewards().size == 5 &&
                shadowOf(sensors).hasListener(main.presenter)
        }
    }

    /** Steps from the step detector (one event per step); the rest wait until the first has stored today's record. */
    private fun walk(steps: Int) = repeat(steps) {
        val detector = sensors.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR)
        // Each event carries the single value 1f; the step count comes from the number of events
        // sent.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(detector).setValues(floatArrayOf(1f)).build())
        // count() == 1 also shows that one record exists for the day; the later events are not
        // waited for here, so callers wait for their effect.
        if (it == 0) AppDriver.waitFor("today's record stored") { DatabaseManager.session.stepRecordDao.count() == 1L }
    }

    /** Taps the steps tile and opens the screen it starts. */
    private fun openRewards() = AppDriver.openFromHome(home, R.id.tlSteps, StepCountActivity::class.java)

    /**
     * Rows follow the reward levels: row 0 is the 1,000-step band and row 4 the 5,000-step band,
     * as the loop in the first test checks.
     */
    private fun StepCountActivity.row(i: Int) = findViewById<LinearLayoutCompat>(R.id.llReward).getChildAt(i)
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** A finger's tap (down, up): unlike performClick it does nothing on a disabled view. */
    private fun tap(view: View) {
        // Both events land at the view's centre so the up stays inside its bounds; idling the
        // looper runs the click that Android posts on ACTION_UP before the caller checks.
        val x = view.width / 2f
        val y = view.height / 2f
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0))
        looper().idle()
    }

    /** A reward the account already claimed today elsewhere (the server's own state, through its endpoint). */
    private fun claimedElsewhere(steps: Int) = AppDriver.post(server, app.user.token, "check/walk", "step=${steps * 100}")

    /**
     * Runs after every test and reads the lateinit server, so a test that never called start()
     * fails here.
     */
    @After
    fun stop() = server.stop()

    @Test
    fun claimAReachedRewardFromTheHomeTile() {
        start()
        // The first event starts today's record; 1,000 steps more reach the first band: the 1,000-step
        // reward becomes claimable, the others stay locked.
        walk(1001)
        // The wait compares the presenter's in-memory count with the stored row, so the screen
        // opened next reads a settled count.
        val counter = main.presenter as StepCounter
        AppDriver.waitFor("the first reward claimable and the steps stored") {
            // Status 1 is locked, 2 reached and claimable, 3 claimed, as the claims below show;
            // after 1,001 events only the 1,000 band is reached.
            rewards().map { it.status } == listOf(2, 1, 1, 1, 1) &&
                DatabaseManager.session.stepRecordDao.loadAll().singleOrNull()?.toDayStep == counter.stepRecord?.toDayStep
        }

        val screen = openRewards()
        val rewardsScreen = screen.get()
        // Banner path: the stand-in's banner fails (no fill) and the loading overlay goes 500 ms later.
        looper().idleFor(Duration.ofMillis(500))
        assertEquals(View.GONE, rewardsScreen.findViewById<View>(R.id.rlLoading).visibility)
        val steps = DatabaseManager.session.stepRecordDao.loadAll().single().toDayStep
        // At least 1,000 steps, not exactly 1,000: only the events after the first reach the
        // count.
        assertTrue(steps >= 1000)
        assertEquals("$steps ${app.getString(R.string.step_text)}", rewardsScreen.findViewById<TextView>(R.id.tvTodayStep).text.toString())
        assertEquals(5, rewardsScreen.findViewById<LinearLayoutCompat>(R.id.llReward).childCount)
        val descriptions = app.resources.getStringArray(R.array.step_item_reward)
        for (i in 0 until 5) {
            assertEquals("${(i + 1) * 1000}", rewardsScreen.row(i).text(R.id.tvStepCount))
            assertEquals(descriptions[i], rewardsScreen.row(i).text(R.id.tvDescription))
        }
        assertEquals(app.getString(R.string.step_item_receive), rewardsScreen.row(0).text(R.id.tvReceive))
        // A row that can't be claimed shows its points. Points rise by 5 per band: row 0 pays 10
        // (claimed below), row 1 shows +15, row 2 pays 20 on the server, and row 3 shows +25.
        assertEquals("+15", rewardsScreen.row(1).text(R.id.tvReceive))

        // Claim: check/walk, the row claimed, the points stored and shown.
        tap(rewardsScreen.row(0).findViewById(R.id.tvReceive))
        // A loading dialog right after the tap shows that the claim request started; the wait
        // below needs it hidden again.
        assertNotNull(rewardsScreen.loadingDialog)
        AppDriver.waitFor("the claim") { rewards()[0].status == 3 && !rewardsScreen.loadingDialog!!.isShowing }
        assertEquals(View.VISIBLE, rewardsScreen.row(0).findViewById<View>(R.id.ivReceived).visibility)
        assertEquals("10", rewardsScreen.window.decorView.text(R.id.tvPoints))
        assertEquals(10L, server.accounts.single().points)
        AppDriver.waitFor("the stored points") { DatabaseManager.getUserDao(app).loadAll().single().integral == 10L }

        // Collapsed, the title bar shows the points.
        rewardsScreen.findViewById<AppBarLayout>(R.id.appBar).setExpanded(false, false)
        looper().idleFor(Duration.ofMillis(100))
        assertEquals("10", rewardsScreen.window.decorView.text(R.id.actionTitle))

        // Back on the home screen the tile counts the claimed reward.
        rewardsScreen.finish()
        // Android's order on going back: the leaving screen pauses, the home screen restarts and
        // resumes, then the leaving screen stops and is destroyed.
        screen.pause()
        home.restart().resume()
        screen.stop().destroy()
        val tile = main.findViewById<MainItemLayout>(R.id.tlSteps).findViewById<TextView>(R.id.tvTaskFrequency)
        // One claimed reward out of five.
        AppDriver.waitFor("the tile") { tile.text.toString() == "1/5" }
    }

    @Test
    fun rewardStatusRules() {
        start()
        // The day so far (the test's own setup through the app's DAO): the first reward claimed, the
        // second and third reached, the others not; the server paid the third already (elsewhere).
        rewards().zip(listOf(3, 2, 2, 1, 1)).forEach { (reward, status) ->
            reward.status = status
            DatabaseManager.getRewardDao(app).update(reward)
        }
        // The server now has the 3,000 band paid and holds its 20 points, while the local row
        // still says reached.
        claimedElsewhere(3000)
        val rewardsScreen = openRewards().get()
        val receive = { i: Int -> rewardsScreen.row(i).findViewById<TextView>(R.id.tvReceive) }
        assertEquals(View.VISIBLE, rewardsScreen.row(0).findViewById<View>(R.id.ivReceived).visibility)
        // A claimed row hides its button but keeps its space (INVISIBLE rather than GONE).
        assertEquals(View.INVISIBLE, receive(0).visibility)
        assertEquals(app.getString(R.string.step_item_receive), receive(1).text.toString())
        assertTrue(receive(1).isEnabled)
        assertEquals(View.GONE, rewardsScreen.row(3).findViewById<View>(R.id.ivReceived).visibility)
        assertEquals("+25", receive(3).text.toString())
        // Locked rows are disabled, so tap, unlike performClick, can't start a claim.
        assertFalse(receive(3).isEnabled)

        // Locked and claimed rows can't be claimed: a tap does nothing.
        tap(receive(3))
        tap(receive(0))
        // Still null: neither tap started a claim, and the statuses below are unchanged.
        assertNull(rewardsScreen.loadingDialog)
        assertEquals(listOf(3, 2, 2, 1, 1), rewards().map { it.status })

        // Refused by the server (paid already): the row is claimed here too, without points.
        tap(receive(2))
        AppDriver.waitFor("the refused claim") { rewards()[2].status == 3 && !rewardsScreen.loadingDialog!!.isShowing }
        assertEquals(View.VISIBLE, rewardsScreen.row(2).findViewById<View>(R.id.ivReceived).visibility)
        // These 20 points come from claimedElsewhere, not from this tap; the local user stays at
        // 0.
        assertEquals(20L, server.accounts.single().points)
        assertEquals(0L, app.user.integral)
        assertEquals(listOf(3, 2, 3, 1, 1), rewards().map { it.status })
    }
}
