/*
 * Finds every reward with status 1 and levels at most maxLevel, and marks each one as status 2 in
 * the database. It then emits the whole list once. An empty result is reported as a bare Throwable
 * rather than as an empty list, so subscribers must treat that error as "nothing to claim".
 */
package app.repository

import com.weldeza.main.dao.Reward
import com.weldeza.main.dao.RewardDao
import app.database.DatabaseManager
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import org.greenrobot.greendao.query.QueryBuilder

class RewardClaimer(private val repository: TaskRepository, private val maxLevel: Int) : ObservableOnSubscribe<List<Reward>> {
    override fun subscribe(emitter: ObservableEmitter<List<Reward>>) {
        val rewardDao = DatabaseManager.instance.getRewardDao(repository.application)
        val builder = QueryBuilder.internalCreate(rewardDao)
        builder.where(RewardDao.Properties.Levels.le(maxLevel), RewardDao.Properties.Status.eq(1))
        val rewards = builder.list()

        if (!rewards.isEmpty()) {
            for (reward in rewards) {
                reward.status = 2
                DatabaseManager.instance.getRewardDao(repository.application).update(reward)
            }

            emitter.onNext(rewards)
        } else {
            // The emitter is terminated here, so the onComplete below has no effect on this path.
            emitter.onError(Throwable())
        }

        emitter.onComplete()
    }
}
