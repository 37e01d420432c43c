/*
 * Tests the seven-day sign-in screen opened from a home tile, with StubServer's account supplying
 * the streak, the last sign day and the points. Setup starts the server, goes from splash to home,
 * and waits for the user's token. Each test then opens the screen, reads the row as
 * "status:points[:Today]" strings and signs through the button. The tests keep four places in
 * step: the server account, the local SignIn table, app.user.integral and the today_sign_in
 * preference. Day n is worth n·10 points, and a signed day's status reads 368 where an open one
 * reads 369.
 */
package com.weldeza.main

import android.os.Looper
import android.widget.TextView
import app.database.DatabaseManager
import com.weldeza.main.dao.SignIn
import com.weldeza.main.ui.activity.MainActivity
import com.weldeza.main.ui.activity.SignInActivity
import com.weldeza.main.widget.MainItemLayout
import com.weldeza.main.widget.SignInItemLayout
import com.weldeza.main.widget.SignInLayout
import com.weldeza.whapps.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import server.StubServer
import java.text.SimpleDateFormat
import java.util.Date

/** Sign-in (SignInActivity) from the home tile, with the server stand-in's `sign`. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val day = 24L * 60 * 60 * 1000
    private lateinit var server: StubServer
    private lateinit var main: ActivityController<MainActivity>
    private val app get() = CustomApplication.getInstance()
    /**
     * single() fails unless the server holds exactly one account.
     */
    private val account get() = server.accounts.single()

    @Before
    fun start() {
        server = AppDriver.server()
        main = AppDriver.splashToHome()
        AppDriver.waitFor("the user's token") { app.user.token?.isNotEmpty() == true }
    }

    @After
    fun stop() {
        runCatching { server.stop() }
    }

    /**
     * Formats in the default time zone, in the same yyyy-MM-dd form that the tests give
     * lastSignDay.
     */
    private fun date(time: Long) = SimpleDateFormat("yyyy-MM-dd").format(Date(time))

    private fun openSignIn(): SignInActivity {
        val signIn = AppDriver.tapOpen(main.get(), R.id.tlSignIn, SignInActivity::class.java).get()
        AppDriver.waitFor("the 7-day row") { row(signIn).childCount == 7 }
        return signIn
    }

    private fun row(a: SignInActivity) = a.findViewById<SignInLayout>(R.id.slSignIn)

    /** Each day of the row as "status:points", or "status:points:Today" for today. */
    private fun cells(a: SignInActivity) = (0 until row(a).childCount).map {
        // The status comes from the cell's SignIn object and the points from tvSign. For example,
        // an open first day shown as today reads "369:10:Today".
        val cell = row(a).getChildAt(it) as SignInItemLayout
        val date = cell.findViewById<TextView>(R.id.tvDate).text
        "${cell.signIn.status}:${cell.findViewById<TextView>(R.id.tvSign).text}" + if (date == app.getString(R.string.today)) ":Today" else ""
    }

    private fun signToday(a: SignInActivity, done: (List<String>) -> Boolean) {
        val button = a.findViewById<TextView>(R.id.tvSignIn)
        // The button must be enabled before the tap. done decides when the row has refreshed.
        assertTrue(button.isEnabled)
        button.performClick()
        AppDriver.waitFor("the row after signing") { done(cells(a)) }
    }

    private fun storedSignIns() = DatabaseManager.getSignInDao(app).loadAll()

    @Test
    fun signingInMarksTodayAddsItsPointsAndUpdatesTheHomeTile() {
        val tile = main.get().findViewById<MainItemLayout>(R.id.tlSignIn).findViewById<TextView>(R.id.tvTaskFrequency)
        // The home tile shows signed days out of seven: 0/7 before signing here, and 1/7 after the
        // restart cycle below.
        AppDriver.waitFor("the sign-in tile") { tile.text == "0/7" }
        val signIn = openSignIn()
        assertEquals(listOf("369:10:Today", "369:20", "369:30", "369:40", "369:50", "369:60", "369:70"), cells(signIn))
        assertEquals(android.view.View.GONE, signIn.findViewById<android.view.View>(R.id.rlLoading).visibility)
        assertEquals("0", signIn.findViewById<TextView>(R.id.tvPoints).text)

        signToday(signIn) { it[0].startsWith("368") }
        assertEquals(listOf("368:10:Today", "369:20", "369:30", "369:40", "369:50", "369:60", "369:70"), cells(signIn))
        assertEquals("10", signIn.findViewById<TextView>(R.id.tvPoints).text)
        assertFalse(signIn.findViewById<TextView>(R.id.tvSignIn).isEnabled)
        assertEquals(10L, account.points)
        assertEquals(10L, app.user.integral)

        // Cycling home through pause to resume makes it refresh, and the tile must then read 1/7.
        main.pause().stop().restart().start().resume()
        AppDriver.waitFor("the sign-in tile") { tile.text == "1/7" }
    }

    @Test
    fun theStreakGoesOnUpToSevenDaysThenTheStoredWeekRestarts() {
        // signed the six days before today; day 7 is worth 70
        val now = System.currentTimeMillis()
        // k runs from 1 to 6, so the rows are dated now − 6 days through now − 1 day, worth 10 to
        // 60, all with status 368.
        for (k in 1..6) DatabaseManager.getSignInDao(app).insert(SignIn(k, now - (7 - k) * day, k * 10, 368))
        account.streak = 6
        account.lastSignDay = date(now - day)
        val week = openSignIn()
        // Today is the seventh cell, worth 70.
        assertEquals(listOf("368:10", "368:20", "368:30", "368:40", "368:50", "368:60", "369:70:Today"), cells(week))
        signToday(week) { it.size == 7 && it.all { c -> c.startsWith("368") } }
        assertEquals("368:70:Today", cells(week)[6])
        assertEquals(70L, app.user.integral)

        // the next day (as the server and the day rollover see it): day 1 of a new week, 10 points
        account.lastSignDay = date(now - day)
        // Clearing the flag, with lastSignDay one day back, makes today count as open again. A
        // completed seven-day streak then restarts at day 1.
        app.getLocalPreferences().edit().putBoolean("today_sign_in", false).apply()
        val next = openSignIn()
        signToday(next) { it[0] == "368:10:Today" }
        assertEquals(listOf("368:10:Today", "369:20", "369:30", "369:40", "369:50", "369:60", "369:70"), cells(next))
        // The new week replaces the stored seven days, leaving only the new day 1.
        assertEquals(1, storedSignIns().size)
        // The total is 70 + 10 = 80 points, both locally and on the server.
        assertEquals(80L, app.user.integral)
        assertEquals(80L, account.points)
    }

    @Test
    fun anEmptyHistoryIsFilledFromTheServersStreak() {
        val now = System.currentTimeMillis()
        val filled = listOf("368:10", "368:20", "368:30:Today", "369:40", "369:50", "369:60", "369:70")
        // signed today already (e.g. before a reinstall): the reply has no points, the history is seeded
        account.streak = 3
        // The server says today is already signed at streak 3, so signing gives no points but
        // fills days 1 to 3 as signed.
        account.lastSignDay = date(now)
        account.lastSignTime = now
        signToday(openSignIn()) { it == filled }
        assertEquals(0L, app.user.integral)

        // signed yesterday, day 2: today's sign-in (day 3, 30 points) stores the days before it too
        DatabaseManager.getSignInDao(app).deleteAll()
        account.streak = 2
        account.lastSignDay = date(now - day)
        // A streak of 2 ending yesterday makes today day 3, worth 30. It stores day 3 along with
        // days 1 and 2.
        signToday(openSignIn()) { it == filled }
        assertEquals(30L, app.user.integral)
        assertEquals(3, storedSignIns().size)
    }

    @Test
    fun aFailedSignInLeavesTheDayOpen() {
        val signIn = openSignIn()
        // The server is stopped before the tap so the sign request fails.
        server.stop()
        signIn.findViewById<TextView>(R.id.tvSignIn).performClick()
        AppDriver.waitFor("the error toast") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.no_error) }
        // A failure leaves the button enabled, day 1 open, no points, and nothing stored.
        assertTrue(signIn.findViewById<TextView>(R.id.tvSignIn).isEnabled)
        assertEquals("369:10:Today", cells(signIn)[0])
        assertEquals(0L, app.user.integral)
        assertEquals(0, storedSignIns().size)
        // Runs what is still queued on the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
