package com.weldeza.main

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SplashStartTest {

    @Test
    fun launcherStartsSplashUnderTheApplication() {
        val server = AppDriver.server()
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is CustomApplication)
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val launcher = app.packageManager.queryIntentActivities(launch, 0).single().activityInfo.name
        assertEquals(SplashActivity::class.java.name, launcher)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertFalse(splash.isDestroyed)
        server.stop()
    }
}
