package app.presenter

import androidx.core.content.edit
import app.repository.DoNothingAction
import app.repository.IgnoreErrorConsumer
import app.repository.InsertDefaultTasks
import app.repository.ProfileUnitConsumerB
import app.repository.RewardSeeder
import app.repository.TaskCompleteActionC
import app.repository.TaskErrorConsumer
import app.repository.UnitConsumer

class StartRecordCallback(
    private val presenter: UserPresenter
) : (Throwable) -> Unit {
    /**
     * On any error, the user is loaded with no fallback, so app.user is refilled from the
     * response.
     */
    override fun invoke(t: Throwable) {
        presenter.loadUser(null)
        val nowL = System.currentTimeMillis()
        // A missing or non-positive start time means first run. The time is written before
        // seeding, so seeding runs once and is not retried.
        if (presenter.sharedPreferences.getLong("start_record_time", 0) <= 0) {
            presenter.sharedPreferences.edit {
                putLong("start_record_time", nowL)
            }

            val io = i.a.u.a.b
            val seeding = i.a.s.e.b.b(RewardSeeder(presenter.userRepository)).f(io)
            i.a.t.a.a(seeding, TaskErrorConsumer, TaskCompleteActionC, ProfileUnitConsumerB)

            val insertion = i.a.s.e.b.b(InsertDefaultTasks(presenter.userRepository)).f(io)
            i.a.t.a.a(insertion, IgnoreErrorConsumer, DoNothingAction, UnitConsumer)
        }
    }
}
