/*
 * Starts the app against the test server and prints what its home screen shows, for a person to
 * read: nothing is asserted. It goes from splash to the home screen and waits for the user's
 * token. It then prints the title, the step count and target, six tiles (each as its label and its
 * count), and the user's id and points, and finally stops the server.
 */
package com.weldeza.main

import android.widget.TextView
import com.weldeza.main.widget.MainItemLayout
import com.weldeza.whapps.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start (README): the server stand-in, the setting pointed at it, the app from its launcher on to
 * the home screen, and what the home screen shows. Not a test: surefire's default run leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val server = AppDriver.server()
        println("Server stand-in at ${server.url()}")
        val main = AppDriver.splashToMain()
        // The screen is read only once a non-empty token is set, so the printed user id and points
        // come from after registration.
        AppDriver.waitFor("the user's token") { CustomApplication.getInstance().user.token?.isNotEmpty() == true }
        // Joins a tile's label text and its tvTaskFrequency count with one space between them.
        fun tile(id: Int): String {
            val tile = main.findViewById<MainItemLayout>(id)
            val count = tile.findViewById<TextView>(R.id.tvTaskFrequency)
            return tile.findViewById<TextView>(R.id.tvText).text.toString() + " " + count.text
        }
        println("Home screen: ${main.findViewById<TextView>(R.id.actionTitle).text}")
        println("  steps today: ${main.findViewById<TextView>(R.id.tvStepCount).text}")
        println("  target: ${main.findViewById<TextView>(R.id.tvTarget).text}")
        for (id in listOf(R.id.tlWater, R.id.tlShare, R.id.tlSteps, R.id.tlSignIn, R.id.tlRecord, R.id.tlPersonal)) {
            println("  tile: ${tile(id)}")
        }
        println("  user: ${CustomApplication.getInstance().user.userId}, points ${CustomApplication.getInstance().user.integral}")
        server.stop()
    }
}
