package com.weldeza.main

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import com.weldeza.main.ui.activity.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer

/**
 * Drives the app as its launcher does: the server stand-in on this machine, the setting pointed at
 * it, a device id, then SplashActivity under CustomApplication until it opens MainActivity.
 */
object AppDriver {

    fun server(): StubServer {
        val server = StubServer.start()
        System.setProperty("server.url", server.url())
        val app = RuntimeEnvironment.getApplication()
        Settings.System.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        return server
    }

    /** Runs the main looper until [done] holds, giving the io threads time; fails after 10 s. */
    fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(10)
        }
    }

    /** The intent the activity started last, or null. */
    fun started(activity: Activity): Intent? = shadowOf(activity).peekNextStartedActivity()

    fun splashToMain(): MainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor("MainActivity") { started(splash)?.component?.className == MainActivity::class.java.name }
        val main = Robolectric.buildActivity(MainActivity::class.java, started(splash)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }
}
