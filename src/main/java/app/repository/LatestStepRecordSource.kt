/*
 * Emits the step record with the newest time, or simply completes when the table is empty. It
 * reads that single row with raw SQL and rebuilds the StepRecord from its columns by position.
 */
package app.repository

import app.database.DatabaseManager
import com.weldeza.main.dao.StepRecord
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class LatestStepRecordSource(private val holder: TaskRepository) : ObservableOnSubscribe<StepRecord> {
    override fun subscribe(it: ObservableEmitter<StepRecord>) {
        val session = DatabaseManager.getInstance().getSession(holder.application)
        val cursor = session.database.rawQuery("select * from step_record order by time desc limit 0,1 ", null)
        if (cursor.moveToFirst()) {
            // Columns are read by index, so these lines assume the order id, step count, time,
            // earnings.
            val id = cursor.getLong(0)
            val stepCount = cursor.getLong(1)
            val time = cursor.getLong(2)
            val earnings = cursor.getLong(3)
            val stepRecord = StepRecord(id, stepCount, time, earnings)
            it.onNext(stepRecord)
        }
        cursor.close()
        it.onComplete()
    }
}
