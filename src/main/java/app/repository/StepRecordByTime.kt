/*
 * Looks up the single step record whose time exactly equals the given value and emits it, or
 * signals an error when there is none.
 */
package app.repository

import app.database.DatabaseManager
import com.weldeza.main.dao.StepRecord
import com.weldeza.main.dao.StepRecordDao
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class StepRecordByTime(private val holder: TaskRepository, private val time: Long) : ObservableOnSubscribe<StepRecord> {
    override fun subscribe(it: ObservableEmitter<StepRecord>) {
        val session = DatabaseManager.getInstance().getSession(holder.application)
        val stepRecordDao = session.stepRecordDao
        // unique() returns null when no row matches and throws when more than one row matches.
        val stepRecord = stepRecordDao.queryBuilder().where(StepRecordDao.Properties.Time.eq(time)).unique()
        if (stepRecord != null) {
            it.onNext(stepRecord)
        } else {
            // The plain Throwable carries no message, so it only signals that no record was found.
            it.onError(Throwable())
        }
        it.onComplete()
    }
}
