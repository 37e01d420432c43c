/*
 * Marks the given reward with status 3 and saves it through the reward DAO, then emits Unit. The
 * passed Reward object itself is changed.
 */
package app.repository

import app.database.DatabaseManager
import com.weldeza.main.dao.Reward
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class RewardStatusUpdater(private val repository: TaskRepository, private val reward: Reward) :
    ObservableOnSubscribe<Unit> {
    override fun subscribe(it: ObservableEmitter<Unit>) {
        reward.status = 3
        DatabaseManager.getRewardDao(repository.application)
            .update(reward)
        it.onNext(Unit)
        it.onComplete()
    }
}
