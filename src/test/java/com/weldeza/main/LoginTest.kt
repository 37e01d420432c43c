/*
 * Robolectric tests drive the login screen, reached from the personal screen, through its Google
 * and Facebook buttons. Each test makes three requests on the same button: the first is answered
 * as a cancel, the second as a failure, and the third with a successful account, after which the
 * screen must finish with the success toast. The helpers share two rules. Tapping either button
 * disables both until a result arrives. A success updates the single StubServer account captured
 * before any sign-in and stores exactly one local user row.
 */
package com.weldeza.main

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import app.database.DatabaseManager
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.weldeza.main.ui.activity.LoginActivity
import com.weldeza.whapps.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowToast
import server.StubServer

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    @Test
    fun googleSignInCancelledFailedThenRegistersTheAccountAndStoresTheUser() {
        val server = AppDriver.server()
        val login = openLogin()
        val account = server.accounts.single()
        // Every Google request must carry code 291. ask reads and removes the started request, so
        // each later retry taps the button again and takes a fresh one.
        val google = ask(login, R.id.btnGpLogin, 291)
        // A cancelled result that carries a status in its googleSignInStatus extra must show the
        // cancel toast. The next line shows that a cancelled result with no data counts as a
        // failure instead.
        answer(login, google, Activity.RESULT_CANCELED, Intent().putExtra("googleSignInStatus", Status(12501)), R.string.login_cancel)
        answer(login, ask(login, R.id.btnGpLogin, 291), Activity.RESULT_CANCELED, null, R.string.login_failure)

        val signedIn = GoogleSignInAccount("g-7", "ann@example.com", "Ann", Uri.parse("http://img.example/ann.png"))
        // Only this third request gets RESULT_OK with an account extra. The result has to be
        // delivered to the intent that ask just returned.
        shadowOf(login).receiveResult(ask(login, R.id.btnGpLogin, 291).intent, Activity.RESULT_OK,
            Intent().putExtra("googleSignInAccount", signedIn))
        // The screen finishing is what marks that registration and local storing are done, so the
        // test polls for it rather than asserting right away.
        AppDriver.waitFor("login closed") { login.isFinishing }
        assertEquals(login.getString(R.string.login_success), ShadowToast.getTextOfLatestToast())
        // Login type 1 is expected for Google and 2 for Facebook in the other test.
        registered(server, account, 1, "g-7", "Ann", "ann@example.com", "http://img.example/ann.png")
    }

    @Test
    fun facebookLoginCancelledFailedThenRegistersTheAccountAndStoresTheUser() {
        val server = AppDriver.server()
        val login = openLogin()
        val account = server.accounts.single()
        // The Facebook button must use request code 0xface, and its started intent must have the
        // action com.facebook.LOGIN.
        val facebook = ask(login, R.id.btnFbLogin, 0xface)
        assertEquals("com.facebook.LOGIN", facebook.intent.action)
        answer(login, facebook, Activity.RESULT_CANCELED, null, R.string.login_cancel)
        // RESULT_OK is not enough to succeed: an "error" extra still leads to the failure toast
        // and leaves the screen open.
        answer(login, ask(login, R.id.btnFbLogin, 0xface), Activity.RESULT_OK, Intent().putExtra("error", "no network"), R.string.login_failure)

        // A success needs user_id, access_token, name, email and picture extras. registered then
        // checks that these values reached the account with type 2.
        shadowOf(login).receiveResult(ask(login, R.id.btnFbLogin, 0xface).intent, Activity.RESULT_OK, Intent()
            .putExtra("user_id", "f-9").putExtra("access_token", "fb-token").putExtra("name", "Bo")
            .putExtra("email", "bo@example.com").putExtra("picture", "http://img.example/bo.png"))
        AppDriver.waitFor("login closed") { login.isFinishing }
        assertEquals(login.getString(R.string.login_success), ShadowToast.getTextOfLatestToast())
        registered(server, account, 2, "f-9", "Bo", "bo@example.com", "http://img.example/bo.png")
    }

    /**
     * Opens the personal screen, taps its login text, and returns the LoginActivity that this tap
     * started.
     */
    private fun openLogin(): LoginActivity {
        val personal = Personal.open()
        personal.findViewById<View>(R.id.tvLogin).performClick()
        return Personal.next(personal, LoginActivity::class.java)
    }

    /** Taps a login button: it asks for a result and both buttons wait for it. */
    private fun ask(login: LoginActivity, button: Int, requestCode: Int): ShadowActivity.IntentForResult {
        login.findViewById<View>(button).performClick()
        val asked = shadowOf(login).nextStartedActivityForResult
        assertEquals(requestCode, asked.requestCode)
        // Checked right after the tap and before any result, so both buttons stay locked while a
        // request is in flight.
        assertFalse(login.findViewById<View>(R.id.btnGpLogin).isClickable || login.findViewById<View>(R.id.btnFbLogin).isClickable)
        return asked
    }

    /** Answers a sign-in that does not succeed: its toast, both buttons usable again, the screen open. */
    private fun answer(login: LoginActivity, asked: ShadowActivity.IntentForResult, code: Int, data: Intent?, toast: Int) {
        shadowOf(login).receiveResult(asked.intent, code, data)
        // Polls until the latest toast matches, because the result may be handled after more
        // queued work.
        AppDriver.waitFor("toast") { ShadowToast.getTextOfLatestToast() == login.getString(toast) }
        assertTrue(login.findViewById<View>(R.id.btnGpLogin).isClickable && login.findViewById<View>(R.id.btnFbLogin).isClickable)
        assertFalse(login.isFinishing)
    }

    /**
     * Passes only if the server still holds exactly the captured account, now filled with the
     * given type, uid, name, email and picture. The local user table must also hold exactly one
     * row whose token equals the server account's token. single() throws on zero rows or on
     * several.
     */
    private fun registered(server: StubServer, account: StubServer.Account, type: Int, uid: String, name: String, email: String, picture: String) {
        assertEquals(listOf(account), server.accounts)
        assertEquals(listOf(type, uid, name, email, picture), listOf(account.type, account.uid, account.name, account.email, account.picture))
        val stored = DatabaseManager.getUserDao(RuntimeEnvironment.getApplication()).loadAll().single()
        assertEquals(listOf(account.token, type, uid, name), listOf(stored.token, stored.loginType, stored.userUID, stored.userName))
    }
}
