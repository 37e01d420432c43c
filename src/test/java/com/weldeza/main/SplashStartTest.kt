/*
 * Checks that the manifest's single launcher activity is SplashActivity, running under
 * CustomApplication. It also checks that starting the splash seeds the first-run database and
 * opens MainActivity.
 */
package com.weldeza.main

import android.content.Intent
import app.database.DatabaseManager
import com.weldeza.main.ui.activity.MainActivity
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
        // The splash's io work ends here, not in the next test's fresh install.
        val db = DatabaseManager.session
        // Polls until the tables hold 3 task records, 5 rewards and 1 user, and the splash has
        // started MainActivity.
        AppDriver.waitFor("first run seeded and home opened") {
            db.taskRecordDao.count() == 3L && db.rewardDao.count() == 5L && db.userDao.count() == 1L &&
                AppDriver.started(splash)?.component?.className == MainActivity::class.java.name
        }
        server.stop()
    }
}
