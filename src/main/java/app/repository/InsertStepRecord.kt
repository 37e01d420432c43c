/*
 * Writes a step record and then the current user to the database as an observable source. The step
 * record is stored whether or not the user has an id. Only the user write and the Unit emission
 * depend on the id.
 */
package app.repository

import app.database.DatabaseManager
import com.weldeza.main.dao.StepRecord
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class InsertStepRecord(private val holder: TaskRepository, private val record: StepRecord) : ObservableOnSubscribe<Unit> {
    override fun subscribe(it: ObservableEmitter<Unit>) {
        val session = DatabaseManager.getInstance().getSession(holder.application)
        val stepRecordDao = session.stepRecordDao

        // insertOrReplace overwrites any existing row with the same key.
        stepRecordDao.insertOrReplace(record)

        val user = holder.application.user
        if (user.userId != null) {
            DatabaseManager.getInstance().getUserDao(holder.application).insertOrReplace(holder.application.user)
            it.onNext(Unit)
        } else {
            // Without a user id, the subscriber receives a SecurityException instead of Unit.
            it.onError(SecurityException())
        }
        it.onComplete()
    }
}
