/*
 * Drives the welfare screens reached from the personal screen. They show prize fragments per
 * commodity, run a lucky wheel, and exchange a full set of fragments after a login and an address
 * step. Each test seeds the server's account with Personal.account before the app starts; Personal
 * then walks splash, home, personal and welfare. Each next screen is built from the intent the
 * previous one started. The server's random source is replaced to fix the wheel's prize, and
 * points and fragments are read back from the account object the server holds.
 */
package com.weldeza.main

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.database.DatabaseManager
import app.reward.TatterInfo
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.weldeza.main.ui.activity.EditAddressActivity
import com.weldeza.main.ui.activity.LoginActivity
import com.weldeza.main.ui.activity.PersonalActivity
import com.weldeza.main.ui.activity.WelfareActivity
import com.weldeza.main.ui.activity.WelfareDetailsActivity
import com.weldeza.main.widget.CommodityLayout
import com.weldeza.main.widget.LotteryLayout
import com.weldeza.main.widget.LuckyTurntableLayout
import com.weldeza.whapps.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.StubServer
import java.time.Duration
import java.util.Random

@RunWith(RobolectricTestRunner::class)
class WelfareTest {

    @Test
    fun fragmentsShowAndTheWheelLandsOnTheDrawnPrizeOncePerDraw() {
        val server = AppDriver.server()
        val account = Personal.account(server, 20_000)
        account.fragments[0] = 3
        account.fragments[1] = 10
        var draw = 4 // prize id 5: a fragment of commodity 2, cell 4
        // nextInt returns draw whatever the bound, so each spin's prize is exactly the cell draw
        // names.
        server.random = object : Random() { override fun nextInt(bound: Int) = draw }
        val welfare = Personal.welfare().get()
        val rows = welfare.findViewById<CommodityLayout>(R.id.clCommodity)
        // Fragments held out of ten for the three commodities, in row order.
        assertEquals(listOf("3/10", "10/10", "0/10"),
            (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.tvQuantity).text.toString() })
        val points = welfare.findViewById<TextView>(R.id.tvPoints)
        assertEquals("20000", points.text.toString())

        val wheel = welfare.findViewById<LotteryLayout>(R.id.llLottery)
        spin(wheel)
        assertEquals("You won prize Headset 2 fragment!", ShadowToast.getTextOfLatestToast())
        assertEquals(4, highlighted(wheel).index)
        assertEquals("Headset 2 fragment", highlighted(wheel).findViewById<TextView>(R.id.tvTipText).text.toString())
        // One spin costs 100 points: 20,000 becomes 19,900.
        assertEquals("19900", points.text.toString())

        draw = 0 // prize id 1: nothing
        spin(wheel)
        assertEquals(welfare.getString(R.string.thank_you_for_drawing), ShadowToast.getTextOfLatestToast())
        assertEquals(0, highlighted(wheel).index)
        // The second spin takes 100 more: the screen and the account both hold 19,800.
        assertEquals(account.points.toString(), points.text.toString())
        assertEquals(19_800L, account.points)

        account.points = 50
        spin(wheel)
        // 50 is below the 100 a spin costs: refused, with nothing taken.
        assertEquals(welfare.getString(R.string.insufficient_points), ShadowToast.getTextOfLatestToast())
        assertEquals(50L, account.points)
    }

    @Test
    fun aFullSetAsksAGuestToLogInAndOpensTheDetailsWithAToken() {
        val server = AppDriver.server()
        val account = Personal.account(server, 20_000)
        account.fragments[2] = 10
        account.token = "" // a guest: the server gives this device no token yet
        val welfare = Personal.welfare().get()
        exchangeButton(welfare, 0).performClick() // 0/10: inert
        // An incomplete set opens no dialog.
        assertEquals(null, ShadowDialog.getLatestDialog())
        exchangeButton(welfare, 2).performClick()
        var prompt = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(prompt.isShowing)
        // Not cancelable, so only its buttons close it.
        assertFalse(shadowOf(prompt).isCancelable)
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(prompt.isShowing)
        // The negative button closes the prompt and starts no screen.
        assertEquals(null, Personal.nextIntent(welfare))
        exchangeButton(welfare, 2).performClick()
        prompt = ShadowDialog.getLatestDialog() as AlertDialog
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val intent = Personal.nextIntent(welfare)
        assertEquals(LoginActivity::class.java.name, intent?.component?.className)

        account.token = "t-1" // the server now gives this device a token; a Google login takes it
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        login.findViewById<View>(R.id.btnGpLogin).performClick()
        // The Google sign-in result goes straight to the login screen as RESULT_OK with an account
        // extra.
        shadowOf(login).receiveResult(shadowOf(login).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra("googleSignInAccount", GoogleSignInAccount("g-7", "ann@example.com", "Ann", null)))
        AppDriver.waitFor("logged in") { login.isFinishing }
        exchangeButton(welfare, 2).performClick()
        val details = Personal.next(welfare, WelfareDetailsActivity::class.java)
        // Row 2 is commodity 3: the ids run one above the row index.
        assertEquals(3, (details.intent.getSerializableExtra("COMMODITY_INFO") as TatterInfo).commodityId)
        assertEquals("Headset 3", details.findViewById<TextView>(R.id.tvCommName).text.toString())
    }

    @Test
    fun exchangeAddsTheMissingAddressThenExchangesForTheDefaultOne() {
        val server = AppDriver.server()
        val account = Personal.account(server, 20_000)
        account.fragments[0] = 10
        val welfareScreen = Personal.welfare()
        val welfare = welfareScreen.get()
        exchangeButton(welfare, 0).performClick()
        val intent = Personal.nextIntent(welfare)!!
        val controller = Robolectric.buildActivity(WelfareDetailsActivity::class.java, intent).setup()
        val details = controller.get()
        val add = details.findViewById<View>(R.id.btnAdd)
        val address = details.findViewById<View>(R.id.llAddress)
        // With no stored address the add button shows and the address block is hidden.
        AppDriver.waitFor("no address") { add.visibility == View.VISIBLE && address.visibility == View.GONE }
        details.findViewById<View>(R.id.btnExchange).performClick()
        // Exchanging without an address only shows a toast.
        assertEquals(details.getString(R.string.details_tip_address_text), ShadowToast.getTextOfLatestToast())

        add.performClick()
        val edit = Personal.next(details, EditAddressActivity::class.java)
        Personal.saveAddress(edit, "Ann", "555-1", "1 Main St", default = true)
        AppDriver.waitFor("address added") { DatabaseManager.getShippingAddressDao(edit).loadAll().size == 1 }
        // Cycles the details screen as on coming back from the edit screen; the new address is
        // shown only after this.
        controller.pause().stop().restart().start().resume()
        AppDriver.waitFor("address shown") { address.visibility == View.VISIBLE }
        assertEquals(View.GONE, add.visibility)
        assertEquals("1 Main St", details.findViewById<TextView>(R.id.tvAddress).text.toString())

        details.findViewById<View>(R.id.btnExchange).performClick()
        AppDriver.waitFor("exchanged") { ShadowToast.showedToast(details.getString(R.string.details_tip_successfully_redeemed)) }
        // The exchange takes all ten fragments and 5,000 points: 20,000 becomes 15,000.
        assertEquals(0, account.fragments[0])
        assertEquals(15_000L, account.points)
        welfareScreen.pause().stop().restart().start().resume() // back on the welfare screen
        assertEquals("15000", welfare.findViewById<TextView>(R.id.tvPoints).text.toString())
    }

    @Test
    fun theExchangeKeepsToTheDefaultAddressAndTooFewPointsAreRefused() {
        val server = AppDriver.server()
        val account = Personal.account(server, 20_000)
        account.fragments[0] = 10
        val app = AppDriver.splashToMain().application
        val edit = Robolectric.buildActivity(EditAddressActivity::class.java).setup().get()
        Personal.saveAddress(edit, "Ann", "555-1", "1 Main St")
        val other = Robolectric.buildActivity(EditAddressActivity::class.java).setup().get()
        Personal.saveAddress(other, "Bo", "555-2", "2 High St", default = true)
        // Reads the stored addresses anew on each call.
        val stored = { DatabaseManager.getShippingAddressDao(app).loadAll() }
        AppDriver.waitFor("two addresses") { stored().size == 2 }
        Personal.saveAddress(edit, "Ann", "555-3", "1 Main St") // an edit of the other one
        AppDriver.waitFor("edited") { stored().any { it.phone == "555-3" } }

        account.points = 4_000 // spent since
        val details = Robolectric.buildActivity(WelfareDetailsActivity::class.java, Intent(app, WelfareDetailsActivity::class.java)
            .putExtra("COMMODITY_INFO", TatterInfo(1, "Headset 1", "", 10))).setup().get()
        AppDriver.waitFor("default address") { details.findViewById<View>(R.id.llAddress).visibility == View.VISIBLE }
        // The default address is shown, even though the other one was saved later.
        assertEquals("2 High St", details.findViewById<TextView>(R.id.tvAddress).text.toString())
        details.findViewById<View>(R.id.btnExchange).performClick()
        AppDriver.waitFor("refused") { ShadowToast.getTextOfLatestToast() == details.getString(R.string.details_tip_failure_redeemed) }
        assertFalse(details.loadingDialog!!.isShowing)
        assertEquals(10, account.fragments[0])
        // 4,000 is below the 5,000 an exchange costs: refused, and neither fragments nor points
        // change.
        assertEquals(4_000L, account.points)
    }

    /**
     * The exchange button of the given commodity row.
     */
    private fun exchangeButton(welfare: WelfareActivity, row: Int): View =
        welfare.findViewById<CommodityLayout>(R.id.clCommodity).getChildAt(row).findViewById(R.id.tvExchange)

    /** Taps start and runs the wheel's animation until it stops and tells the result. */
    private fun spin(wheel: LotteryLayout) {
        // Counts the toasts shown before this spin, so the check at the end sees exactly one more.
        val toasts = ShadowToast.shownToastCount()
        // Child 4 of the wheel is its start button.
        wheel.getChildAt(4).performClick()
        assertFalse(wheel.isIdle)
        // A ten-second wall-clock limit makes a wheel that never stops fail with a message instead
        // of hanging; the short sleeps let real time pass between looper steps.
        val end = System.currentTimeMillis() + 10_000
        while (!wheel.isIdle) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            check(System.currentTimeMillis() < end) { "the wheel did not stop" }
            Thread.sleep(5)
        }
        // Five more seconds of looper time let the result toast appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
    }

    /**
     * Exactly one cell may be highlighted, with index at least 0 and enabled; single() fails on
     * none or several.
     */
    private fun highlighted(wheel: LotteryLayout): LuckyTurntableLayout =
        (0 until wheel.childCount).map { wheel.getChildAt(it) as LuckyTurntableLayout }
            .filter { it.index >= 0 && it.isEnabled }.single()
}

/** The way from the app's start to the personal screen and the screens it opens. */
internal object Personal {

    /** The server's account for this device, there before the app registers it. */
    fun account(server: StubServer, points: Long): StubServer.Account {
        // Device number device-1 is the one the app registers with, as StartTest checks.
        val account = StubServer.Account()
        account.id = 1
        account.deviceNum = "device-1"
        account.points = points
        server.accounts.add(account)
        return account
    }

    fun open(): PersonalActivity {
        val main = AppDriver.splashToMain()
        // The personal tile on the home screen opens the personal screen.
        main.findViewById<View>(R.id.tlPersonal).performClick()
        return next(main, PersonalActivity::class.java)
    }

    fun welfare(): ActivityController<WelfareActivity> {
        val personal = open()
        personal.findViewById<View>(R.id.tvWelfare).performClick()
        // Built from the intent that tapping welfare started; the wait below lets the fragment
        // rows load.
        val welfare = Robolectric.buildActivity(WelfareActivity::class.java, nextIntent(personal)).setup()
        val rows = welfare.get().findViewById<CommodityLayout>(R.id.clCommodity)
        AppDriver.waitFor("prize fragments") { rows.childCount > 0 }
        return welfare
    }

    /** The next intent started for another screen (earlier ones already built are skipped). */
    fun nextIntent(from: Activity) = generateSequence { shadowOf(from).nextStartedActivity }
        .firstOrNull { it.component?.className != com.weldeza.main.ui.activity.MainActivity::class.java.name }

    fun saveAddress(edit: EditAddressActivity, name: String, phone: String, address: String, default: Boolean = false) {
        edit.findViewById<EditText>(R.id.etName).setText(name)
        edit.findViewById<EditText>(R.id.etPhone).setText(phone)
        edit.findViewById<EditText>(R.id.etAddress).setText(address)
        // default is false unless given, so an address becomes the default only when asked.
        edit.findViewById<CheckBox>(R.id.cbDef).isChecked = default
        edit.findViewById<View>(R.id.btnSub).performClick()
    }

    fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent = nextIntent(from)
        assertNotNull(intent)
        assertEquals(type.name, intent!!.component?.className)
        // setup() takes the new screen through create, start and resume before it is returned.
        return Robolectric.buildActivity(type, intent).setup().get()
    }
}
