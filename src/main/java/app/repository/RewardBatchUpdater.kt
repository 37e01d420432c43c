/*
 * Sets the given status on every stored reward and saves each one, then emits a single Unit once
 * all of them are written. When no rewards are stored it signals an error instead, so subscribers
 * see an empty table as a failure.
 */
package app.repository

import app.database.DatabaseManager
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class RewardBatchUpdater(private val repository: TaskRepository,
                                  private val status: Int) : ObservableOnSubscribe<Unit> {
    override fun subscribe(it: ObservableEmitter<Unit>) {
        val dao = DatabaseManager
            .getRewardDao(repository.application)
        with(dao.queryBuilder().list()) {
            if (!isEmpty()) {
                for (reward in this) {
                    reward.status= status
                    DatabaseManager.getRewardDao(repository.application)
                        .update(reward)
                }
                it.onNext(Unit)
            } else it.onError(Throwable())
        }
        it.onComplete()
    }
}
