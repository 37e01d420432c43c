/*
 * Sets up a fresh app against a local StubServer and steps its screens with Robolectric, running
 * the main looper between steps. A test calls server() before building any activity, because the
 * screens read the server property, device id, tables, session counter and permission it sets.
 * splashToHome then builds SplashActivity, polls with waitFor until it has asked for MainActivity,
 * and builds that screen from the same intent. tapOpen and openFromHome carry on from a built
 * screen by clicking a view and building the activity the click started.
 */
package com.weldeza.main

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import app.database.DatabaseManager
import com.weldeza.main.ui.activity.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.StubServer
import java.net.HttpURLConnection
import java.net.URL

/**
 * Drives the app as its launcher does: the server stand-in on this machine, the setting pointed at
 * it, a device id, then SplashActivity under CustomApplication until it opens MainActivity.
 */
object AppDriver {

    /**
     * Also a fresh install: the app's database and session counter outlive a test in the same
     * sandbox, and activity recognition is granted (an unanswered request would hold AndPermission's
     * one thread for later tests; a test that wants it denied says so).
     */
    fun server(): StubServer {
        val server = StubServer.start()
        // Points the app at this server, so it has to be in place before SplashActivity is built.
        System.setProperty("server.url", server.url())
        val app = RuntimeEnvironment.getApplication()
        Settings.System.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        // Empties every table, so the first-run seeding that tests wait for starts from nothing.
        DatabaseManager.session.allDaos.forEach { it.deleteAll() }
        CustomApplication.sessionCounter = 0
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        return server
    }

    /** Runs the main looper until [done] holds, giving the io threads time; fails after 10 s. */
    fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            // Idling runs whatever the io threads have posted back to the main thread, so done()
            // sees their results.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            // The condition is tested before the deadline, so one that holds on the last pass
            // still returns.
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(10)
        }
    }

    /** A form POST to the server stand-in as the account of [token] (a test's own fixture). */
    fun post(server: StubServer, token: String?, path: String, form: String = "") {
        val request = URL(server.url() + path).openConnection() as HttpURLConnection
        request.requestMethod = "POST"
        request.doOutput = true
        token?.let { request.setRequestProperty("token", it) }
        request.outputStream.use { it.write(form.toByteArray()) }
        // Reading the reply makes the request complete; HttpURLConnection throws here on an error
        // status, which fails the test.
        request.inputStream.use { it.readBytes() }
    }

    /** The intent the activity started last, or null. */
    fun started(activity: Activity): Intent? = shadowOf(activity).peekNextStartedActivity()

    /** SplashActivity on to MainActivity, whose controller is kept to send it to the back and bring it again. */
    fun splashToHome(): ActivityController<MainActivity> {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // peek leaves the intent queued, so started(splash) can be polled here and read again on
        // the next line.
        waitFor("MainActivity") { started(splash)?.component?.className == MainActivity::class.java.name }
        val home = Robolectric.buildActivity(MainActivity::class.java, started(splash)).setup()
        shadowOf(Looper.getMainLooper()).idle()
        return home
    }

    /**
     * The same path, for a test that needs only the screen and not its controller.
     */
    fun splashToMain(): MainActivity = splashToHome().get()

    /** Taps [view] on [from] and starts the screen of [type] that it asks for. */
    fun <T : Activity> tapOpen(from: Activity, view: Int, type: Class<T>): ActivityController<T> {
        from.findViewById<View>(view).performClick()
        // nextStartedActivity takes the intent off the queue, so a later tap is checked against
        // its own start.
        val intent = shadowOf(from).nextStartedActivity
        check(intent?.component?.className == type.name) { "${type.simpleName} not started: $intent" }
        return Robolectric.buildActivity(type, intent).setup()
    }

    /** Taps [tile] on the home screen of [home], which goes to the back, and starts the screen of [type] in front. */
    fun <T : Activity> openFromHome(home: ActivityController<MainActivity>, tile: Int, type: Class<T>): ActivityController<T> {
        // Pausing before the tap and stopping after follow the order of one screen covering
        // another: the old one pauses, the new one starts, then the old one stops.
        home.pause()
        val screen = tapOpen(home.get(), tile, type)
        home.stop()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }
}
