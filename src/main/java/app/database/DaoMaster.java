/*
 * Defines the greenDAO schema at version 1. createAllTables and dropAllTables each run one SQL
 * statement per table in a fixed order. The constructors register the six DAO classes with the
 * base master, and that fills daoConfigMap. Each newSession passes that map to a DaoSession, which
 * clones a per-DAO config from it. OpenHelper ties the schema to an Android database file, so
 * createAllTables runs when the file is first created. A new table therefore needs its CREATE and
 * DROP statements here, a registerDaoClass call and matching code in DaoSession.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.weldeza.main.dao.RewardDao;
import com.weldeza.main.dao.ShippingAddressDao;
import com.weldeza.main.dao.SignInDao;
import com.weldeza.main.dao.StepRecordDao;
import com.weldeza.main.dao.TaskRecordDao;
import com.weldeza.main.dao.UserDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the six tables (schema version 1): creates and drops them, and opens sessions. The
 * columns of each table follow the order of its DAO's Properties, which is also the order the DAOs
 * bind and read them in.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the master and OpenHelper. Android's open helper compares it with the version
     * stored in the file to decide between creating and upgrading the database.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates the underlying database tables. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true, each statement reads CREATE TABLE IF NOT EXISTS, so calling this
        // on a database that already has the tables leaves them and their rows untouched. With
        // false, an existing table makes execSQL throw.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // USER is keyed by the text USER_ID, which must be non-null. The other five tables use an
        // INTEGER PRIMARY KEY, which SQLite treats as the rowid, so inserting a null ID gets the
        // next row id.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" +
                "\"USER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: userId
                "\"TOKEN\" TEXT," + // 1: token
                "\"USER_NAME\" TEXT," + // 2: userName
                "\"USER_PHOTO\" TEXT," + // 3: userPhoto
                "\"USER_EMAIL\" TEXT," + // 4: userEmail
                "\"USER_UID\" TEXT," + // 5: userUID
                "\"LOGIN_TYPE\" INTEGER," + // 6: loginType
                "\"STEP_COUNT\" INTEGER," + // 7: stepCount
                "\"INTEGRAL\" INTEGER," + // 8: integral
                "\"RATING\" INTEGER," + // 9: rating
                "\"GROWTH_VALUE\" INTEGER," + // 10: growthValue
                "\"SIGN_TOTAL\" INTEGER);"); // 11: signTotal
        db.execSQL("CREATE TABLE " + constraint + "\"TASK_RECORD\" (" +
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FREQUENCY\" INTEGER," + // 1: frequency
                "\"TYPE\" INTEGER," + // 2: type
                "\"OPERATE\" INTEGER," + // 3: operate
                "\"LEVELS\" INTEGER);"); // 4: levels
        db.execSQL("CREATE TABLE " + constraint + "\"SIGN_IN\" (" +
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FREQUENCY\" INTEGER," + // 1: frequency
                "\"CREATE_TIME\" INTEGER," + // 2: createTime
                "\"LOCAL_TIME\" INTEGER," + // 3: localTime
                "\"STATUS\" INTEGER," + // 4: status
                "\"LEVELS\" INTEGER);"); // 5: levels
        db.execSQL("CREATE TABLE " + constraint + "\"STEP_RECORD\" (" +
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TYPE\" INTEGER," + // 1: type
                "\"TO_DAY_STEP\" INTEGER," + // 2: toDayStep
                "\"TIME\" INTEGER);"); // 3: time
        db.execSQL("CREATE TABLE " + constraint + "\"REWARD\" (" +
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"REWARD\" INTEGER," + // 1: reward
                "\"STATUS\" INTEGER," + // 2: status
                "\"LEVELS\" INTEGER);"); // 3: levels
        db.execSQL("CREATE TABLE " + constraint + "\"SHIPPING_ADDRESS\" (" +
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"DEF\" INTEGER," + // 2: def
                "\"PHONE\" TEXT," + // 3: phone
                "\"ADDRESS\" TEXT);"); // 4: address
    }

    /** Drops the underlying database tables. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Each statement runs on its own, so with ifExists false a missing table makes execSQL
        // throw and leaves every table after it in place.
        String constraint = ifExists ? "IF EXISTS " : "";
        db.execSQL("DROP TABLE " + constraint + "\"USER\"");
        db.execSQL("DROP TABLE " + constraint + "\"TASK_RECORD\"");
        db.execSQL("DROP TABLE " + constraint + "\"SIGN_IN\"");
        db.execSQL("DROP TABLE " + constraint + "\"STEP_RECORD\"");
        db.execSQL("DROP TABLE " + constraint + "\"REWARD\"");
        db.execSQL("DROP TABLE " + constraint + "\"SHIPPING_ADDRESS\"");
    }

    /**
     * Wraps a raw Android SQLiteDatabase in greenDAO's StandardDatabase, so both constructors
     * reach the same registration code.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Registration order does not affect lookup, because DaoSession fetches each config by its DAO
     * class. Every DAO that DaoSession reads from daoConfigMap must be registered here.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(UserDao.class);
        registerDaoClass(TaskRecordDao.class);
        registerDaoClass(SignInDao.class);
        registerDaoClass(StepRecordDao.class);
        registerDaoClass(RewardDao.class);
        registerDaoClass(ShippingAddressDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Defaults to a session-wide identity scope, so loading the same key twice in one session
        // returns the same cached entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Passing IdentityScopeType.None gives a session that caches no entities.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables when the database file is new. The schema is still at its first version,
     * so there is nothing to upgrade.
     */
    public static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Passes false because onCreate runs only on a fresh file, where no table exists yet.
            createAllTables(db, false);
        }
    }
}
