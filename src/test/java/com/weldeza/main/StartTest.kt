/*
 * Checks three starts of the app. The first start seeds five rewards and three task records and
 * registers one server account whose token is stored. A second start, after the in-memory user is
 * cleared, reloads that stored user instead of registering again and takes its points from the
 * server. With the server already stopped, the app falls back to config values of 1 and still
 * keeps the home screen open.
 */
package com.weldeza.main

import app.database.DatabaseManager
import com.weldeza.main.dao.User
import com.weldeza.main.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {

    /**
     * A getter, so each use reads the application instance of the running test.
     */
    private val app get() = CustomApplication.getInstance()

    @Test
    fun firstRunSeedsRegistersAndOpensHome_secondRunKeepsTheStoredUser() {
        val server = AppDriver.server()
        AppDriver.splashToMain()
        AppDriver.waitFor("the seeded rows and the stored token") {
            DatabaseManager.getRewardDao(app).loadAll().size == 5 && DatabaseManager.getTaskRecordDao(app).loadAll().size == 3 &&
                DatabaseManager.getUserDao(app).loadAll().singleOrNull()?.token == server.accounts.single().token
        }
        assertEquals(listOf(1000, 2000, 3000, 4000, 5000), DatabaseManager.getRewardDao(app).loadAll().map { it.levels })
        assertEquals(setOf(0, 1, 2), DatabaseManager.getTaskRecordDao(app).loadAll().map { it.type }.toSet())
        assertEquals("device-1", server.accounts.single().deviceNum)
        assertEquals(server.url(), app.config.base)

        // A second run, as after a restart: the stored user is loaded and keeps the server's points.
        server.accounts.single().points = 250
        // A fresh User makes the second run read the stored user; checking the old object could
        // pass without any reload.
        app.user = User()
        AppDriver.splashToMain()
        AppDriver.waitFor("the points") { app.user.integral == 250L }
        // Still one account: the second run did not register again.
        assertEquals(1, server.accounts.size)
        assertEquals(server.accounts.single().token, app.user.token)
        assertEquals(5, DatabaseManager.getRewardDao(app).loadAll().size)
        assertEquals(250L, DatabaseManager.getUserDao(app).loadAll().single().integral)
        server.stop()
    }

    @Test
    fun failedConfigFetchStillOpensHome() {
        AppDriver.server().stop()
        val main: MainActivity = AppDriver.splashToMain()
        assertEquals(1, app.config.cleanUser)
        assertEquals(1, app.config.showAd)
        assertEquals(false, main.isFinishing)
    }
}
