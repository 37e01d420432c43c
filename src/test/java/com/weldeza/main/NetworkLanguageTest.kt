/*
 * Tests three app-wide behaviours: NetworkMonitor passing connectivity changes to its listeners,
 * the stored language preference being applied to activities, and the welcome screen's texts and
 * navigation to home. Connectivity is simulated by setting the shadow ConnectivityManager's active
 * network and broadcasting CONNECTIVITY_ACTION, then idling the main looper so receivers run
 * before any assertion. State shared across tests in the process, the monitor's listener list and
 * the default locale list, is restored in finally blocks.
 */
package com.weldeza.main

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.LocaleList
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.widget.TextView
import app.network.listener.NetworkListener
import app.network.listener.NetworkMonitor
import com.weldeza.main.ui.activity.MainActivity
import com.weldeza.main.ui.activity.TipExchangeActivity
import com.weldeza.main.ui.activity.WelcomeActivity
import com.weldeza.whapps.R
import common.prefs.SP
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class NetworkLanguageTest {

    /**
     * The getter reads the application again on every access, and the cast fails if the test
     * application is not a CustomApplication.
     */
    private val app get() = RuntimeEnvironment.getApplication() as CustomApplication

    /** Puts [info] as the active network and sends the broadcast the system sends on a change. */
    private fun connectivity(info: NetworkInfo?) {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(info)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // Without idling, the broadcast's receivers would not have run yet and the listeners would
        // not have heard the change.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun connected(type: Int, subtype: Int) =
        ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype, true, NetworkInfo.State.CONNECTED)

    @Test
    fun connectivityChangesReachTheRegisteredPresentersUntilTheScreenCloses() {
        val server = AppDriver.server()
        val home = AppDriver.splashToHome()
        val monitor = NetworkMonitor.getInstance()
        // While the home screen is alive, its presenter must be one of the monitor's registered
        // listeners.
        val presenter = home.get().presenter!!
        assertTrue(presenter in monitor.listeners)

        val heard = mutableListOf<String>()
        val recorder = object : NetworkListener {
            override fun onNetworkAvailable() { heard += "available" }
            override fun onNetworkLost() { heard += "lost" }
        }
        // The recorder is added to the monitor singleton and removed in finally, so a failed
        // assertion cannot leave it notifying during later tests.
        monitor.registerNetworkListener(recorder)
        try {
            connectivity(connected(ConnectivityManager.TYPE_WIFI, 0))
            connectivity(null)
            connectivity(connected(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE))
            connectivity(connected(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE))
            connectivity(connected(ConnectivityManager.TYPE_ETHERNET, 0))
            // Traced: Wi-Fi gives available, no network gives lost, LTE mobile and EDGE mobile
            // each give available, and connected Ethernet is reported as lost.
            assertEquals(listOf("available", "lost", "available", "available", "lost"), heard)
        } finally {
            monitor.unregisterNetworkListener(recorder)
        }
        // Destroying the home screen must take its presenter out of the monitor's listeners.
        home.destroy()
        assertFalse(presenter in monitor.listeners)
        server.stop()
    }

    @Test
    fun storedLanguageAppliesToEveryScreenAndEmptyMeansTheDeviceLanguage() {
        // Saved so that the finally block can put back the process-wide locale list, whatever
        // applying the stored language changed.
        val defaults = LocaleList.getDefault()
        try {
            val device = Locale.getDefault().language
            val plain = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
            // With no stored language, an activity uses the device's default language.
            assertEquals(device, plain.resources.configuration.locales[0].language)

            // commit() writes synchronously, so the onCreate call that follows already sees "fr".
            app.getLocalPreferences().edit().putString("language", "fr").commit()
            app.onCreate() // the next start of the app reads the stored language
            val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
            // A second, different screen confirms that the stored language reaches every activity,
            // not only the welcome screen.
            val screen = Robolectric.buildActivity(TipExchangeActivity::class.java).setup().get()
            assertEquals("fr", welcome.resources.configuration.locales[0].language)
            assertEquals("fr", screen.resources.configuration.locales[0].language)
        } finally {
            LocaleList.setDefault(defaults)
        }
    }

    @Test
    fun welcomeShowsWelcomeOrWelcomeBackAndEveryTapOrBackOpensHome() {
        val first = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        // With no rating stored, the screen shows welcome_tip and keeps its title visible.
        assertEquals(app.getString(R.string.welcome_tip), first.findViewById<TextView>(R.id.tvTip).text.toString())
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.tvTitle).visibility)
        // Each of the five views must start MainActivity. nextStartedActivity removes the intent
        // it returns, so each pass checks only its own tap.
        for (id in listOf(R.id.tvGo, R.id.ivBg, R.id.tvTip, R.id.tvTitle, R.id.layout)) {
            first.findViewById<View>(id).performClick()
            assertEquals(MainActivity::class.java.name, shadowOf(first).nextStartedActivity?.component?.className)
        }
        assertTrue(first.isFinishing)

        SP.put(app, "rating_value", 4) // as the rating dialog stores it
        val back = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        assertEquals(app.getString(R.string.welcome_back), back.findViewById<TextView>(R.id.tvTip).text.toString())
        // INVISIBLE hides the title but keeps its layout space, unlike GONE.
        assertEquals(View.INVISIBLE, back.findViewById<View>(R.id.tvTitle).visibility)
        // Back does not just close the welcome screen: it also starts MainActivity and finishes.
        back.onBackPressed()
        assertEquals(MainActivity::class.java.name, shadowOf(back).nextStartedActivity?.component?.className)
        assertTrue(back.isFinishing)
    }
}
