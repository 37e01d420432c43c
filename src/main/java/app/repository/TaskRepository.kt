/*
 * Wraps greenDAO queries over task records, rewards, sign-ins, step records and the user in RxJava
 * observables that use the inherited application to reach the DAOs. Most methods return cold
 * observables that run on the io scheduler when subscribed and deliver on the Android main thread.
 * updateTaskFrequency and saveUser instead subscribe themselves and drop errors. Larger units of
 * work are handed to ObservableOnSubscribe classes that receive this repository, and
 * fetchTaskRecord is the only network call. Task records are keyed by the share, video and water
 * types, whose frequency counts up to per-type limits.
 */
package app.repository

import app.splash.TaskException
import app.base.BaseRepository
import com.weldeza.main.dao.Reward
import com.weldeza.main.dao.RewardDao
import com.weldeza.main.dao.SignIn
import com.weldeza.main.dao.StepRecord
import com.weldeza.main.dao.TaskRecord
import com.weldeza.main.dao.TaskRecordDao
import com.weldeza.main.dao.User
import app.database.DatabaseManager
import com.weldeza.main.net.ApiUtil
import app.network.ApiClient
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.greenrobot.greendao.query.QueryBuilder

class TaskRepository : BaseRepository() {

    /**
     * Sets the record of this type to its limit. Unknown types are written back unchanged. Runs on
     * io; [done] runs (on io) once the record is stored, and the other results are dropped.
     */
    fun updateTaskFrequency(type: Int, done: () -> Unit = {}) {
        val observable = Observable.create<TaskRecord> {
            val dbm = DatabaseManager.instance
            val dao = dbm.getTaskRecordDao(application)
            val builder = QueryBuilder.internalCreate(dao)
            builder.where(TaskRecordDao.Properties.Type.eq(type))
            val record = builder.unique()
            when {
                null == record -> {
                    // The subscriber below ignores errors, so a missing record fails silently and
                    // done is never called.
                    it.onError(Throwable())
                }
                else -> {
                    when (type) {
                        TaskRecord.SHARE_TYPE -> {
                            record.frequency = TaskRecord.SHARE_FREQUENCY
                        }
                        TaskRecord.VIDEO_TYPE -> {
                            record.frequency = TaskRecord.VIDEO_FREQUENCY
                            record.levels = TaskRecord.VIDEO_MAX_LEVELS
                        }
                        TaskRecord.WATER_TYPE -> {
                            record.frequency = TaskRecord.WATER_FREQUENCY
                            record.operate = 0x0
                        }
                    }
                    dbm.getTaskRecordDao(application).update(record)

                    it.onNext(record)
                }
            }

            it.onComplete()
        }.subscribeOn(Schedulers.io())
        // subscribeBy takes onError, onComplete, onNext in that order, so done is the completion
        // callback; the returned Disposable is not kept, so the work cannot be cancelled.
        observable.subscribeBy({ }, done, { })
    }

    /**
     * Emits the share-type record while its frequency is below the share limit. At the limit it
     * fails with COMPLETE_CODE, and with NO_ERROR_CODE when no share record exists.
     */
    fun getCurrentTask(): Observable<TaskRecord> {
        val task = Observable.create<TaskRecord> {
            val dbm = DatabaseManager.instance
            val dao = dbm.getTaskRecordDao(application)
            val builder = QueryBuilder.internalCreate(dao)
            builder.where(TaskRecordDao.Properties.Type.eq(TaskRecord.SHARE_TYPE))
            val record = builder.unique()

            if (null != record) {
                if (record.frequency < TaskRecord.SHARE_FREQUENCY) {
                    it.onNext(record)
                } else {
                    it.onError(TaskException(TaskRecord.COMPLETE_CODE))
                }
            } else {
                it.onError(TaskException(TaskRecord.NO_ERROR_CODE))
            }

            it.onComplete()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

        return task
    }

    /**
     * Emits every reward in one list with no filter; an empty table gives an empty list, not an
     * error as in RewardClaimer.
     */
    fun getRewards(): Observable<List<Reward>> {
        return Observable.create<List<Reward>> {
            val dbm = DatabaseManager.instance
            val dao = dbm.getRewardDao(application)
            val builder = QueryBuilder.internalCreate(dao)
            it.onNext(builder.list())

            it.onComplete()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Emits all sign-ins unfiltered, as one list; an empty table gives an empty list.
     */
    fun getSignIns(): Observable<List<SignIn>> {
        return Observable.create<List<SignIn>> {
            val dbm = DatabaseManager.instance
            val dao = dbm.getSignInDao(application)
            val builder = QueryBuilder.internalCreate(dao)
            it.onNext(builder.list())

            it.onComplete()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun getClaimedRewards(): Observable<List<Reward>> {
        return Observable.create<List<Reward>> {
            val dbm = DatabaseManager.instance
            val dao = dbm.getRewardDao(application)
            val builder = QueryBuilder.internalCreate(dao)
            // Only status 3 counts as claimed here, so the status 1 and 2 rows that RewardClaimer
            // reads and writes are left out.
            builder.where(RewardDao.Properties.Status.eq(3))
            it.onNext(builder.list())

            it.onComplete()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Lists records of every type, including any outside the three types handled elsewhere.
     */
    fun getAllTaskRecords(): Observable<List<TaskRecord>> {
        return Observable.create<List<TaskRecord>> {
            val dao = DatabaseManager.instance.getTaskRecordDao(application)
            val builder = QueryBuilder.internalCreate(dao)
            it.onNext(builder.list())
            it.onComplete()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * For types 0, 1 and 2, sets frequency and operate to 0, and sets type 1 levels to 20. Other
     * types are written back unchanged. Runs on io once subscribed.
     */
    fun resetAllTasks(): Observable<Unit> {
        // There is no observeOn here, so subscribers receive the Unit on the io thread.
        return Observable.create<Unit> {
            val dao = DatabaseManager.instance.getTaskRecordDao(application)
            val builder = QueryBuilder.internalCreate(dao)
            // Inside forEach, it is the TaskRecord; after the loop it refers to the emitter again.
            builder.list().forEach {
                when (it.type) {
                    TaskRecord.SHARE_TYPE -> {
                        it.frequency = 0
                        it.operate = 0x0
                    }

                    TaskRecord.VIDEO_TYPE -> {
                        // Video levels return to VIDEO_LEVELS, whereas updateTaskFrequency sets
                        // VIDEO_MAX_LEVELS when the task is filled.
                        it.levels = TaskRecord.VIDEO_LEVELS
                        it.frequency = 0
                        it.operate = 0x0
                    }

                    TaskRecord.WATER_TYPE -> {
                        it.frequency = 0
                        it.operate = 0x0
                    }
                }

                // Each record is written separately with no transaction, so a failure partway
                // leaves earlier records already reset.
                DatabaseManager.instance.getTaskRecordDao(application).update(it)
            }

            it.onNext(Unit)
            it.onComplete()
        }.subscribeOn(Schedulers.io())
    }

    fun fetchTaskRecord(): Observable<TaskRecord> {
        val single = ApiClient.getApi().share()
        // observeOn moves flatResponse and all downstream work onto the main thread; no
        // subscribeOn is set here. flatResponse turns each response into an Observable of its
        // TaskRecord.
        return single.observeOn(AndroidSchedulers.mainThread()).flatMap { ApiUtil.flatResponse(it) }
    }

    /**
     * Fire-and-forget: the update runs on io and every result, including a failed update, is
     * dropped. UserSaver performs the same update as an ObservableOnSubscribe whose result the
     * subscriber can see.
     */
    fun saveUser(user: User) {
        val observable = Observable.create<Unit> {
            DatabaseManager.instance.getUserDao(application).update(user)
            it.onNext(Unit)
            it.onComplete()
        }.subscribeOn(Schedulers.io())
        observable.subscribeBy({ }, { }, { })
    }

    fun getStepRecordByTime(time: Long): Observable<StepRecord> {
        // Each method below hands this repository and its arguments to an ObservableOnSubscribe,
        // then adds io for the work and the main thread for delivery.
        return Observable.create(StepRecordByTime(this, time))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Makes every locked reward whose step level is at most [frequency] claimable, and emits them.
     */
    fun getRewardsByFrequency(frequency: Int): Observable<List<Reward>> {
        // frequency becomes RewardClaimer's maxLevel, the upper bound on a reward's levels.
        return Observable.create(RewardClaimer(this, frequency))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Gives every reward the [status].
     */
    fun restRewardsByFrequency(status: Int): Observable<Unit> {
        return Observable.create(RewardBatchUpdater(this, status))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun insertStepRecord(record: StepRecord): Observable<Unit> {
        return Observable.create(InsertStepRecord(this, record))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Seeds [frequency] sign-ins up to [createTime] when none are stored.
     */
    fun saveSignIn(frequency: Int, createTime: Long): Observable<Unit> {
        return Observable.create(SignInInitializer(this, frequency, createTime))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun updateSignIn(signIn: SignIn): Observable<SignIn> {
        return Observable.create(SignInRecorder(this, signIn))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
