/*
 * Loads rewards for the view and submits claimed ones: loadRewards rebuilds claimedLevels from the
 * repository's rewards, and submitReward updates a reward's status in the background, then
 * reloads.
 */
package app.presenter

import app.base.ui.BasePresenter
import app.repository.RewardStatusUpdater
import app.repository.TaskRepository
import app.view.RewardView
import com.weldeza.main.dao.Reward
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import app.repository.IgnoreErrorConsumer

class RewardPresenter : BasePresenter<RewardView>() {
    val repository = TaskRepository()
    fun loadRewards() {
        val observable = repository.getRewards()
        // On failure the view gets an empty list and claimedLevels keeps its previous contents.
        observable.subscribeBy(onError = {
            view?.showRewards(arrayListOf())
        }, onNext = {
            claimedLevels.clear()
            if (!it.isEmpty()) {
                for (reward in it) {
                    claimedLevels.add(reward.getLevels())
                }
            }
            view?.showRewards(it)
        })

    }

    val claimedLevels = mutableListOf<Int>()
    /**
     * Read once when the presenter is built; zero if the key was never stored.
     */
    var startRecordTime: Long = sharedPreferences.getLong("start_record_time", 0)

    companion object {
        // Takes the presenter explicitly so RetryRewardAction can call it; status-update errors
        // are ignored.
        fun submitReward(r: RewardPresenter, reward: Reward) {
            val observable = Observable.create<Unit>(RewardStatusUpdater(r.repository, reward))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            observable.subscribeBy(onError = IgnoreErrorConsumer, onNext = {
                val rewards = r.repository.getClaimedRewards()
                rewards.subscribeBy(onError = IgnoreErrorConsumer, onNext = {
                    r.loadRewards()
                })
                r.view?.showEmpty()
            })
        }
    }
}
