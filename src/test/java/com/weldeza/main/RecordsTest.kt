/*
 * Tests the records screen and the personal screen as reached from home tiles, against a
 * StubServer started before each test and stopped after it. Data is planted by posting to the
 * server as the device's account, then the screen is opened by going from splash to home and
 * tapping a tile. The records screen's ViewPager pages are read through the adapter's fragments:
 * page 0 holds points and page 1 holds steps. Helpers turn the visible RecyclerView rows into
 * strings, and pull starts a refresh as a user's swipe would.
 */
package com.weldeza.main

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.weldeza.main.ui.activity.PersonalActivity
import com.weldeza.main.ui.activity.RecordActivity
import com.weldeza.main.ui.activity.TipExchangeActivity
import com.weldeza.main.ui.activity.WelfareActivity
import com.weldeza.main.widget.RefreshRecyclerView
import com.weldeza.whapps.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer
import java.time.Duration

/** Records (RecordActivity) and the personal screen (PersonalActivity), from the home tiles. */
@RunWith(RobolectricTestRunner::class)
class RecordsTest {
    /**
     * One day in milliseconds: 24·60·60·1000 = 86,400,000. It is used to date step records one and
     * two days back.
     */
    private val day = 24L * 60 * 60 * 1000
    private lateinit var server: StubServer
    private val app get() = CustomApplication.getInstance()

    @Before
    fun start() {
        server = AppDriver.server()
    }

    @After
    fun stop() {
        // Wrapped in runCatching so that anything stop throws, including after a test has already
        // called stop, cannot fail teardown.
        runCatching { server.stop() }
    }

    /** A request to the server stand-in as this device's account (the test's fixture). */
    private fun post(path: String, form: String = "") =
        AppDriver.post(server, server.accounts.firstOrNull()?.token, path, form)

    /** From the app's start, taps a home tile and starts the screen it asks for. */
    private fun <T : android.app.Activity> openFromHome(tile: Int, screen: Class<T>): T {
        val main = AppDriver.splashToMain()
        // Waits until the app's user has a token; a null or empty token keeps it waiting.
        AppDriver.waitFor("the user's token") { app.user.token?.isNotEmpty() == true }
        return AppDriver.tapOpen(main, tile, screen).get()
    }

    /**
     * Moves the main looper's clock forward by ms and runs the tasks that fall due in that window.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Takes the fragment at index i from the FragmentPagerAdapter and returns its view.
     * requireView throws if the fragment has no view yet.
     */
    private fun page(records: RecordActivity, i: Int): View =
        (records.findViewById<ViewPager>(R.id.vpUniversal).adapter as androidx.fragment.app.FragmentPagerAdapter).getItem(i).requireView()

    private fun list(page: View) = page.findViewById<RefreshRecyclerView>(R.id.rclRecord)

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    /** The shown rows of a page, each as its texts joined by a space. */
    private fun rows(page: View, vararg ids: Int): List<String> {
        val rv = list(page).recyclerView
        // Reads only the children currently laid out, not every adapter item. A row whose tvType
        // is "Lucky draw" and tvIncome is "-100" becomes "Lucky draw -100".
        return (0 until rv.childCount).map { i -> ids.joinToString(" ") { text(rv.getChildAt(i), it) } }
    }

    /** A user's pull on the list: the spinner shows and the list's refresh listener runs. */
    private fun pull(page: View) {
        val swipe = list(page).swipeRefreshLayout
        // The spinner is turned on first, as the gesture would, so the test can check that
        // finishing the reload turns it off.
        swipe.isRefreshing = true
        // Reads SwipeRefreshLayout's private mListener by reflection and calls it directly. The
        // cast fails if no listener was set.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    fun recordsShowWhatTheServerRecordedInTwoTabs() {
        val now = System.currentTimeMillis()
        // Registers the account first. Until then firstOrNull gives a null token for post.
        post("user/register", "deviceNum=device-1&type=0")
        post("sign")
        post("check/drink")
        // Points are raised directly on the account, without a request, so the points list still
        // holds only three entries.
        server.accounts.single().points += StubServer.LOTTERY_COST
        post("lottery")
        post("record/insert", "total=1200&time=${now - 2 * day}")
        post("record/insert", "total=800&time=${now - day}")
        val records = openFromHome(R.id.tlRecord, RecordActivity::class.java)
        val points = page(records, 0)
        val steps = page(records, 1)
        // Waits for three point entries (sign, drink, lottery) and two step records.
        AppDriver.waitFor("both lists") { list(points).recyclerView.adapter!!.itemCount == 3 && list(steps).recyclerView.adapter!!.itemCount == 2 }
        // Lets delayed tasks due within 600 ms run before the visibility checks.
        idle(600)
        assertEquals(View.GONE, records.findViewById<View>(R.id.rlLoading).visibility)
        assertEquals(View.VISIBLE, list(points).visibility)
        // Points are listed newest first.
        assertEquals(listOf("Lucky draw -100", "Drink water +10", "Sign in +10"), rows(points, R.id.tvType, R.id.tvIncome))
        assertEquals(server.accounts.single().points.toString(), text(points, R.id.tvTotalPoints))

        val pager = records.findViewById<ViewPager>(R.id.vpUniversal)
        assertEquals(0, pager.currentItem)
        (records.pagerTitleView[1] as View).performClick()
        assertEquals(1, pager.currentItem)
        // Steps are also newest first. The total is 1200 + 800 = 2000.
        assertEquals(listOf("800", "1200"), rows(steps, R.id.tvStepCount))
        assertEquals("2000", text(steps, R.id.tvSteps))

        post("record/insert", "total=500&time=$now")
        pull(steps)
        // After adding 500, the reload should show 2000 + 500 = 2500 and the rows 500, 800, 1200.
        AppDriver.waitFor("the reloaded steps") { text(steps, R.id.tvSteps) == "2500" }
        idle(100)
        assertEquals(listOf("500", "800", "1200"), rows(steps, R.id.tvStepCount))
        assertFalse(list(steps).swipeRefreshLayout.isRefreshing)
    }

    @Test
    fun anEmptyOrFailedReloadStopsTheSpinnerAndShowsTheTip() {
        val records = openFromHome(R.id.tlRecord, RecordActivity::class.java)
        val points = page(records, 0)
        val steps = page(records, 1)
        val noData = app.getString(R.string.no_data)
        // An account with no records shows no_data on both pages.
        AppDriver.waitFor("the tips") { text(points, R.id.tvTipText) == noData && text(steps, R.id.tvTipText) == noData }
        // An empty reload must still stop the spinner, keep the tip and hide the progress view.
        pull(points)
        AppDriver.waitFor("the spinner to stop") { !list(points).swipeRefreshLayout.isRefreshing }
        assertEquals(noData, text(points, R.id.tvTipText))
        assertEquals(View.GONE, points.findViewById<View>(R.id.prLoading).visibility)

        // With the server stopped, the reload fails: the tip changes to no_error and the spinner
        // must stop.
        server.stop()
        pull(steps)
        AppDriver.waitFor("the error tip") { text(steps, R.id.tvTipText) == app.getString(R.string.no_error) }
        assertFalse(list(steps).swipeRefreshLayout.isRefreshing)
    }

    private fun openWelfareWith(points: Long): android.content.Intent {
        // The account is added before the app starts, so the personal screen shows exactly these
        // points.
        server.accounts.add(StubServer.Account().apply { id = 1; deviceNum = "device-1"; this.points = points })
        val personal = openFromHome(R.id.tlPersonal, PersonalActivity::class.java)
        assertEquals(points.toString(), text(personal.window.decorView, R.id.tvPoints))
        personal.findViewById<View>(R.id.tvWelfare).performClick()
        return shadowOf(personal).nextStartedActivity
    }

    @Test
    fun personalOpensTheWelfareScreenAtTenThousandPoints() {
        // Exactly 10,000 points is enough to open the welfare screen. The next test shows that
        // 9,999 is not.
        assertEquals(WelfareActivity::class.java.name, openWelfareWith(10_000).component?.className)
    }

    @Test
    fun underTenThousandPointsPersonalOpensTheExchangeTipWithoutBack() {
        val intent = openWelfareWith(9_999)
        assertEquals(TipExchangeActivity::class.java.name, intent.component?.className)
        val tip = Robolectric.buildActivity(TipExchangeActivity::class.java, intent).setup().get()
        // When started with the personal screen's intent, the exchange tip screen hides its back
        // action and has an empty title.
        assertEquals(View.GONE, tip.findViewById<View>(R.id.actionBack).visibility)
        assertEquals("", text(tip.window.decorView, R.id.actionTitle))
    }
}
