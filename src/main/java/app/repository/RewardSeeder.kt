/*
 * Inserts five Reward rows built from stepping point and level values, then emits one Unit and
 * completes. Each subscription inserts five more rows, since no existing rows are checked.
 */
package app.repository

import com.weldeza.main.dao.Reward
import app.database.DatabaseManager
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class RewardSeeder(private val repository: UserRepository) : ObservableOnSubscribe<Unit> {
    override fun subscribe(emitter: ObservableEmitter<Unit>) {
        var points = 10
        var levels = 1000

        // Inserts five rewards: points 10 to 30, levels 1000 to 5000
        for (i in 0 until 5) {
            val reward = Reward(points, 1, levels)
            DatabaseManager.instance.getRewardDao(repository.application).insert(reward)
            points += 5
            levels += 1000
        }

        emitter.onNext(Unit)
        emitter.onComplete()
    }
}
