/*
 * Runs on each tick of StepCounter's one-minute interval and checks whether the calendar day
 * differs from StepCounter's start time. If it does, it resets all tasks and runs the rollover
 * with the last seen sensor reading.
 */
package app.presenter

import app.ads.LatestDisposableObserver
import io.reactivex.rxkotlin.subscribeBy
import java.util.Calendar
import java.util.Date
import app.repository.IgnoreErrorConsumer

class StepTimerObserver(private val stepCounter: StepCounter) : LatestDisposableObserver<Long>() {

    override fun onNext(value: Long) {
        val startRecordTime = stepCounter.startRecordTime
        val pre = Calendar.getInstance()
        pre.time = Date(System.currentTimeMillis())
        val cal = Calendar.getInstance()
        cal.time = Date(startRecordTime)
        val isSameDay = cal.get(Calendar.YEAR) == pre.get(Calendar.YEAR) &&
                cal.get(Calendar.DAY_OF_YEAR) - pre.get(Calendar.DAY_OF_YEAR) == 0
        // a new day has started since the last record
        if (!isSameDay) {
            stepCounter.repository.resetAllTasks().subscribeBy(onError = IgnoreErrorConsumer)
            // resetIfNewDay repeats the same day check and then moves startRecordTime to now, so
            // later ticks on the same day do nothing.
            stepCounter.resetIfNewDay(stepCounter.latestStep)
        }
    }
}
