/*
 * Stamps the record's operate time 30 seconds after now, saves the record and emits it.
 */
package app.repository

import app.database.DatabaseManager
import com.weldeza.main.dao.TaskRecord
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class TaskRecordScheduler(private val repository: TaskRepository,
                                   private val record: TaskRecord)
    : ObservableOnSubscribe<TaskRecord> {
    override fun subscribe(it: ObservableEmitter<TaskRecord>) {
        // For example, at a clock of 1,000,000 ms, operate becomes 1,030,000.
        record.operate =
            System.currentTimeMillis() + 30 * 1000
        DatabaseManager.getTaskRecordDao(repository.application)
            .update(record)
        it.onNext(record)
        it.onComplete()
    }
}
