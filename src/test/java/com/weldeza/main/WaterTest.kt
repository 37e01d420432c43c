/*
 * Drives the water screen. start registers with the test server and waits for the seeded water
 * task, which is the record of type 2. openWater taps its home tile, drink taps the drink button
 * and waits for the outcome, and back returns to the home screen. The tests cover a first drink
 * and its 30 s countdown, the eighth cup closing the day, a drink refused during the cool-down,
 * and refusals from the server. Every test calls start() first; @After stops the server that start
 * set.
 */
package com.weldeza.main

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.database.DatabaseManager
import com.weldeza.main.ui.activity.MainActivity
import com.weldeza.main.ui.activity.WaterActivity
import com.weldeza.main.widget.MainItemLayout
import com.weldeza.main.widget.WaterItemLayout
import com.weldeza.whapps.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import server.StubServer
import java.time.Duration

/**
 * The water task from the home screen's tile. The classes that read the clock for the 30 s cool-down
 * are instrumented, so that their System.currentTimeMillis follows the paused main looper's clock and
 * idleFor can run the cool-down out (the app's other classes keep the wall clock).
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["app.repository.TaskRecordLoader", "app.repository.TaskRecordScheduler",
    "app.presenter.ScheduleTaskHandler", "app.presenter.TypeTwoTaskRefresher"])
class WaterTest {

    /**
     * A getter, so each use reads the current test's application.
     */
    private val app get() = CustomApplication.getInstance()
    private lateinit var server: StubServer
    private lateinit var home: ActivityController<MainActivity>
    private val main get() = home.get()

    private fun looper() = shadowOf(Looper.getMainLooper())
    /**
     * single throws unless exactly one type-2 record exists, so call it only after start's wait.
     */
    private fun waterTask() = DatabaseManager.getTaskRecordDao(app).loadAll().single { it.type == 2 }

    /**
     * The app from its launcher to the home screen (AppDriver.splashToMain, keeping the home screen's
     * controller so that it can come back to the front), registered with the server and seeded.
     */
    private fun start() {
        server = AppDriver.server()
        home = AppDriver.splashToHome()
        AppDriver.waitFor("the token and the seeded water task") {
            app.user.token == server.accounts.singleOrNull()?.token &&
                DatabaseManager.getTaskRecordDao(app).loadAll().any { it.type == 2 }
        }
    }

    /** Taps the water tile and opens the screen it starts. */
    private fun openWater() = AppDriver.openFromHome(home, R.id.tlWater, WaterActivity::class.java)

    /** Back from a screen to the home screen. */
    private fun back(screen: ActivityController<WaterActivity>) {
        screen.get().finish()
        screen.pause()
        home.restart().resume()
        screen.stop().destroy()
        looper().idle()
    }

    private fun WaterActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Counts the cups whose background came from the complete drawable: after one drink, 1 of the
     * 8 children.
     */
    private fun WaterActivity.cupsDrunk() = findViewById<WaterItemLayout>(R.id.itemWater).let { cups ->
        (0 until cups.childCount).count { shadowOf(cups.getChildAt(it).background).createdFromResId == R.drawable.bg_water_item_complete }
    }
    /**
     * The overlay that covers the screen while a drink is being handled; drink asserts it is shown
     * straight after the tap.
     */
    private fun WaterActivity.overlay() = findViewById<View>(R.id.rlWaterTask).visibility
    /** The countdown shows [s] seconds, or one less: the clock may move between storing the cool-down and showing it. */
    private fun WaterActivity.countdownAt(s: Int) = text(R.id.tvWaterTask).matches(Regex("00 : (${s - 1}|$s)"))

    /** Taps the drink button and waits until the reply (or the refusal) has reached the screen. */
    private fun drink(water: WaterActivity, done: () -> Boolean) {
        // performClick calls the listener even when the button is not clickable. That lets the
        // tests reach the app's own refusals during the cool-down and after the day is done.
        water.findViewById<View>(R.id.tvWaterTask).performClick()
        assertEquals(View.VISIBLE, water.overlay())
        AppDriver.waitFor("the drink handled", done)
        // A last idle runs anything the reply posted, so checks after drink see the final screen.
        looper().idle()
    }

    /** Drinks the account already had today elsewhere (the server's own state, through its endpoint). */
    private fun drunkElsewhere(times: Int) = repeat(times) { AppDriver.post(server, app.user.token, "check/drink") }

    /**
     * Runs after each test; start() must have set the lateinit server.
     */
    @After
    fun stop() = server.stop()

    @Test
    fun drinkFromTheHomeTile() {
        start()
        val screen = openWater()
        val water = screen.get()
        // Banner path: the stand-in's banner fails (no fill) and the loading overlay goes 500 ms later.
        assertEquals(View.VISIBLE, water.findViewById<View>(R.id.rlLoading).visibility)
        looper().idleFor(Duration.ofMillis(500))
        assertEquals(View.GONE, water.findViewById<View>(R.id.rlLoading).visibility)
        // The count reads from the server's day, here none yet.
        assertEquals("0 cups of water today", water.text(R.id.tvWaterCount))
        assertEquals(8, water.findViewById<WaterItemLayout>(R.id.itemWater).childCount)
        assertEquals(0, water.cupsDrunk())

        drink(water) { water.countdownAt(30) }
        assertEquals(View.GONE, water.overlay())
        assertEquals("1 cups of water today", water.text(R.id.tvWaterCount))
        assertEquals(1, water.cupsDrunk())
        // One drink pays 10 points, shown on screen and held by the server.
        assertEquals("10", water.text(R.id.tvPoints))
        assertEquals(10L, server.accounts.single().points)
        // Not clickable while the countdown runs.
        assertFalse(water.findViewById<View>(R.id.tvWaterTask).isClickable)
        AppDriver.waitFor("the stored task and points") {
            // The stored record needs a positive operate value as well as frequency 1, and the
            // stored user needs the 10 points.
            waterTask().frequency == 1 && waterTask().operate > 0 && DatabaseManager.getUserDao(app).loadAll().single().integral == 10L
        }

        // The countdown ticks down and then gives the button back.
        looper().idleFor(Duration.ofSeconds(10))
        // After 10 of the 30 seconds the countdown shows 20, or 19.
        assertTrue(water.text(R.id.tvWaterTask), water.countdownAt(20))
        // 30 seconds have passed in all: the button shows the drink text and is clickable again.
        looper().idleFor(Duration.ofSeconds(20))
        assertEquals(app.getString(R.string.water_drink_text), water.text(R.id.tvWaterTask))
        assertTrue(water.findViewById<View>(R.id.tvWaterTask).isClickable)

        // Back on the home screen the tile shows the new count.
        back(screen)
        val tile = main.findViewById<MainItemLayout>(R.id.tlWater).findViewById<TextView>(R.id.tvTaskFrequency)
        // One cup out of eight.
        AppDriver.waitFor("the tile") { tile.text.toString() == "1/8" }
    }

    @Test
    fun eighthCupEndsTheDay() {
        start()
        drunkElsewhere(7)
        val screen = openWater()
        val water = screen.get()
        // The server's count is taken: this cup is the eighth, the day is done, and no countdown starts.
        drink(water) { waterTask().frequency == 8 && water.text(R.id.tvWaterTask) == app.getString(R.string.water_drink_complete) }
        assertEquals("8 cups of water today", water.text(R.id.tvWaterCount))
        assertEquals(8, water.cupsDrunk())
        assertEquals(View.GONE, water.overlay())

        // A ninth drink is refused here (4097) with its toast; the server is not asked.
        drink(water) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.share_task_complete), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, water.overlay())
        // 80 points: seven drinks elsewhere and the eighth here at 10 each; the refused ninth adds
        // none.
        assertEquals(80L, server.accounts.single().points)

        // Opened again within the 30 s after the eighth cup: done, and it stays so.
        back(screen)
        val again = openWater().get()
        assertEquals("8 cups of water today", again.text(R.id.tvWaterCount))
        // 31 s runs past the 30 s cool-down, and the day stays complete, not clickable.
        looper().idleFor(Duration.ofSeconds(31))
        assertEquals(app.getString(R.string.water_drink_complete), again.text(R.id.tvWaterTask))
        assertFalse(again.findViewById<View>(R.id.tvWaterTask).isClickable)
    }

    @Test
    fun aDrinkInTheCoolDownIsRefusedAndTheCountdownResumes() {
        start()
        val screen = openWater()
        val water = screen.get()
        drink(water) { water.countdownAt(30) }
        // Ten seconds into the countdown, 20 remain.
        looper().idleFor(Duration.ofSeconds(10))

        // Too early (4098): refused without asking the server, and the screen is not left blocked.
        drink(water) { water.overlay() == View.GONE }
        assertEquals("1 cups of water today", water.text(R.id.tvWaterCount))
        // Still 10 points: the refused drink reached neither the count nor the server.
        assertEquals(10L, server.accounts.single().points)

        // Opened again, the screen picks the countdown up where it is, and a drink after it counts.
        back(screen)
        val again = openWater().get()
        // 20 s left, less the few ms the screens' lifecycles move the clock on.
        assertTrue(again.text(R.id.tvWaterTask), again.text(R.id.tvWaterTask).matches(Regex("00 : (19|20)")))
        assertFalse(again.findViewById<View>(R.id.tvWaterTask).isClickable)
        // Runs out the 20 s left; the button then shows the drink text.
        looper().idleFor(Duration.ofSeconds(20))
        assertEquals(app.getString(R.string.water_drink_text), again.text(R.id.tvWaterTask))
        drink(again) { again.countdownAt(30) }
        assertEquals("2 cups of water today", again.text(R.id.tvWaterCount))
        // Two paid drinks at 10 points each.
        assertEquals(20L, server.accounts.single().points)
    }

    @Test
    fun serverRefusals() {
        start()
        val water = openWater().get()
        // An error status (here an unknown token): the no_error toast, and nothing changes.
        val token = server.accounts.single().token
        // The server no longer knows the token the app sends.
        server.accounts.single().token = "revoked"
        drink(water) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.no_error), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, water.overlay())
        assertEquals("0 cups of water today", water.text(R.id.tvWaterCount))
        assertEquals(0, waterTask().frequency)

        // No data (the server's day is full): the task is done for today here too.
        server.accounts.single().token = token
        // Fills the server's day while the app's own count is still 0, so the app's next drink
        // gets no data back.
        drunkElsewhere(8)
        // The app reaches 8 cups without drinking any cup itself.
        drink(water) { waterTask().frequency == 8 }
        assertEquals("8 cups of water today", water.text(R.id.tvWaterCount))
        assertEquals(8, water.cupsDrunk())
        assertEquals(app.getString(R.string.water_drink_complete), water.text(R.id.tvWaterTask))
        assertEquals(View.GONE, water.overlay())
    }
}
