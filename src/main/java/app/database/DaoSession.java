/*
 * Builds one DAO per table for a single session. Each DAO is bound to its own clone of the
 * master's config, and the clone's identity scope is set from the requested type. Cloning matters
 * because the scope lives in the config, so two sessions from the same master keep separate entity
 * caches. The DAOs are also registered by entity class, which lets the base session's generic
 * insert, load and query calls find the right DAO. clear empties all six caches without touching
 * the database.
 */
package app.database;

import com.weldeza.main.dao.Reward;
import com.weldeza.main.dao.RewardDao;
import com.weldeza.main.dao.ShippingAddress;
import com.weldeza.main.dao.ShippingAddressDao;
import com.weldeza.main.dao.SignIn;
import com.weldeza.main.dao.SignInDao;
import com.weldeza.main.dao.StepRecord;
import com.weldeza.main.dao.StepRecordDao;
import com.weldeza.main.dao.TaskRecord;
import com.weldeza.main.dao.TaskRecordDao;
import com.weldeza.main.dao.User;
import com.weldeza.main.dao.UserDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds one DAO per table, each with its own copy of the master's config and identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig userDaoConfig;
    private final DaoConfig taskRecordDaoConfig;
    private final DaoConfig signInDaoConfig;
    private final DaoConfig stepRecordDaoConfig;
    private final DaoConfig rewardDaoConfig;
    private final DaoConfig shippingAddressDaoConfig;

    private final UserDao userDao;
    private final TaskRecordDao taskRecordDao;
    private final SignInDao signInDao;
    private final StepRecordDao stepRecordDao;
    private final RewardDao rewardDao;
    private final ShippingAddressDao shippingAddressDao;

    /**
     * Each config is cloned and scoped before any DAO is built, because each DAO takes its config
     * when it is constructed.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // A DAO class missing from daoConfigMap makes this lookup fail, so every DAO built below
        // must also be registered in DaoMaster.
        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        taskRecordDaoConfig = daoConfigMap.get(TaskRecordDao.class).clone();
        taskRecordDaoConfig.initIdentityScope(type);

        signInDaoConfig = daoConfigMap.get(SignInDao.class).clone();
        signInDaoConfig.initIdentityScope(type);

        stepRecordDaoConfig = daoConfigMap.get(StepRecordDao.class).clone();
        stepRecordDaoConfig.initIdentityScope(type);

        rewardDaoConfig = daoConfigMap.get(RewardDao.class).clone();
        rewardDaoConfig.initIdentityScope(type);

        shippingAddressDaoConfig = daoConfigMap.get(ShippingAddressDao.class).clone();
        shippingAddressDaoConfig.initIdentityScope(type);

        userDao = new UserDao(userDaoConfig, this);
        taskRecordDao = new TaskRecordDao(taskRecordDaoConfig, this);
        signInDao = new SignInDao(signInDaoConfig, this);
        stepRecordDao = new StepRecordDao(stepRecordDaoConfig, this);
        rewardDao = new RewardDao(rewardDaoConfig, this);
        shippingAddressDao = new ShippingAddressDao(shippingAddressDaoConfig, this);

        // Maps entity classes to DAOs. A session-level call on an entity whose class is not
        // registered here fails.
        registerDao(User.class, userDao);
        registerDao(TaskRecord.class, taskRecordDao);
        registerDao(SignIn.class, signInDao);
        registerDao(StepRecord.class, stepRecordDao);
        registerDao(Reward.class, rewardDao);
        registerDao(ShippingAddress.class, shippingAddressDao);
    }

    /**
     * Only drops the cached entities. Objects already handed out keep their field values, and the
     * next load builds new objects from the database rows.
     */
    public void clear() {
        userDaoConfig.clearIdentityScope();
        taskRecordDaoConfig.clearIdentityScope();
        signInDaoConfig.clearIdentityScope();
        stepRecordDaoConfig.clearIdentityScope();
        rewardDaoConfig.clearIdentityScope();
        shippingAddressDaoConfig.clearIdentityScope();
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public TaskRecordDao getTaskRecordDao() {
        return taskRecordDao;
    }

    public SignInDao getSignInDao() {
        return signInDao;
    }

    public StepRecordDao getStepRecordDao() {
        return stepRecordDao;
    }

    public RewardDao getRewardDao() {
        return rewardDao;
    }

    public ShippingAddressDao getShippingAddressDao() {
        return shippingAddressDao;
    }
}
