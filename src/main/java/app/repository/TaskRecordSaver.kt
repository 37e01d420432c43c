/*
 * Writes the given task record back through the task-record DAO and emits that same record, so the
 * chain can go on with it.
 */
package app.repository

import app.database.DatabaseManager
import com.weldeza.main.dao.TaskRecord
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class TaskRecordSaver(private val repository: TaskRepository,
                               private val record: TaskRecord) : ObservableOnSubscribe<TaskRecord> {
    override fun subscribe(it: ObservableEmitter<TaskRecord>) {
        DatabaseManager.getTaskRecordDao(repository.application)
            .update(record)
        it.onNext(record)
        it.onComplete()
    }
}
