/*
 * Error handler that falls back to loading the user from the server with no local user. When no
 * start time has been recorded yet, it also seeds rewards and inserts default tasks.
 */
package app.presenter

import androidx.core.content.edit
import app.repository.DoNothingAction
import app.repository.IgnoreErrorConsumer
import app.repository.InsertDefaultTasks
import app.repository.UnitConsumer
import app.repository.RewardSeeder
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class StartRecordCallback(
    private val presenter: UserPresenter
) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        presenter.loadUser(null)
        val nowL = System.currentTimeMillis()
        // The start time is written before seeding begins, so later calls skip seeding even if it
        // fails, because its errors are ignored.
        if (presenter.sharedPreferences.getLong("start_record_time", 0) <= 0) {
            presenter.sharedPreferences.edit {
                putLong("start_record_time", nowL)
            }

            val io = Schedulers.io()
            val seeding = Observable.create(RewardSeeder(presenter.userRepository)).subscribeOn(io)
            seeding.subscribeBy(IgnoreErrorConsumer, DoNothingAction, UnitConsumer)

            // This insert runs as its own io subscription, so it does not wait for the reward
            // seeding to finish.
            val insertion = Observable.create(InsertDefaultTasks(presenter.userRepository)).subscribeOn(io)
            insertion.subscribeBy(IgnoreErrorConsumer, DoNothingAction, UnitConsumer)
        }
    }
}
