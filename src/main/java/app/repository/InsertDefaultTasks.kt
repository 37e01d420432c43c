package app.repository

import app.database.DatabaseManager
import com.weldeza.main.dao.TaskRecord
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Emits a single Unit once all three default tasks have been inserted.
 */
class InsertDefaultTasks(private val holder: UserRepository) : ObservableOnSubscribe<Unit> {
    override fun subscribe(it: ObservableEmitter<Unit>) {
        val tasks = listOf(
                TaskRecord(0, TaskRecord.SHARE_TYPE, 0L, TaskRecord.DEF_LEVELS),
                TaskRecord(0, TaskRecord.WATER_TYPE, 0L, TaskRecord.DEF_LEVELS),
                TaskRecord(0, TaskRecord.VIDEO_TYPE, 0L, TaskRecord.VIDEO_LEVELS))
        val taskRecordDao = DatabaseManager.getInstance().getTaskRecordDao(holder.application)
        // Records are inserted in list order.
        tasks.forEach(taskRecordDao::insert)
        it.onNext(Unit)
        it.onComplete()
    }
}
