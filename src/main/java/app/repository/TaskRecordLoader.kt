/*
 * Looks up the single water-type task record and emits it only when its frequency is below the
 * water limit and its operate time has been reached. Otherwise it fails with a TaskException whose
 * code says whether to wait, whether the task is finished, or that no record exists.
 */
package app.repository

import app.splash.TaskException
import com.weldeza.main.dao.TaskRecord
import com.weldeza.main.dao.TaskRecordDao
import app.database.DatabaseManager
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import org.greenrobot.greendao.query.QueryBuilder

class TaskRecordLoader(private val repository: TaskRepository) : ObservableOnSubscribe<TaskRecord> {
    override fun subscribe(emitter: ObservableEmitter<TaskRecord>) {
        val dao = DatabaseManager.instance.getTaskRecordDao(repository.application)
        val builder = QueryBuilder.internalCreate(dao)
        builder.where(TaskRecordDao.Properties.Type.eq(TaskRecord.WATER_TYPE))
        // unique() expects at most one row of this type; a second matching row would make it throw
        // instead of returning.
        val task = builder.unique()
        if (null != task) {
            if (task.frequency < TaskRecord.WATER_FREQUENCY) {
                val current = System.currentTimeMillis()
                // operate is compared as an epoch-millisecond time, e.g. operate 5000 with current
                // 4999 gives the wait error; resetAllTasks sets it to 0 so the check passes.
                if (current >= task.operate) {
                    emitter.onNext(task)
                } else {
                    emitter.onError(TaskException(TaskRecord.WATER_ERROR_CODE))
                }
            } else {
                emitter.onError(TaskException(TaskRecord.COMPLETE_CODE))
            }
        } else {
            emitter.onError(TaskException(TaskRecord.NO_ERROR_CODE))
        }
        emitter.onComplete()
    }
}
