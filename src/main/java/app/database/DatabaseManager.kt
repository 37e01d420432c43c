/*
 * Opens the app's local greenDAO database "step-db.db" once, on first use, and hands out DAOs for
 * rewards, sign-ins, task records, users and shipping addresses. The DaoMaster is built lazily
 * from the application instance, so no caller has to open the database first. Every DAO getter
 * goes through session, which starts a new DaoSession on each read, while all sessions share the
 * one writable database.
 */
package app.database

import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import com.weldeza.main.CustomApplication
import com.weldeza.main.dao.RewardDao
import com.weldeza.main.dao.ShippingAddressDao
import com.weldeza.main.dao.SignInDao
import com.weldeza.main.dao.TaskRecordDao
import com.weldeza.main.dao.UserDao
import org.greenrobot.greendao.database.StandardDatabase

/**
 * 本地数据库
 */
object DatabaseManager {

    /**
     * Built on first access, so opening the writable database, with any create or upgrade step,
     * runs on whichever thread first asks for a DAO.
     */
    private val daoMaster by lazy {
        val helper: SQLiteOpenHelper = DaoMaster.OpenHelper(CustomApplication.getInstance(), "step-db.db", null)
        DaoMaster(StandardDatabase(helper.writableDatabase))
    }

    val session : DaoSession
        get() = daoMaster.newSession()

    fun getRewardDao(context: Context): RewardDao {
        return session.rewardDao
    }

    fun getSignInDao(context: Context): SignInDao {
        return session.signInDao
    }

    fun getTaskRecordDao(context: Context): TaskRecordDao {
        return session.taskRecordDao
    }

    fun getUserDao(context: Context): UserDao {
        return session.userDao
    }

    fun getShippingAddressDao(context: Context): ShippingAddressDao {
        return session.shippingAddressDao
    }

    /** The same object, for callers that reach it as DatabaseManager.instance. */
    @get:JvmName("instanceValue")
    val instance: DatabaseManager
        get() = this

    fun getInstance(): DatabaseManager = this

    fun getSession(context: Context): DaoSession {
        return session
    }
}
