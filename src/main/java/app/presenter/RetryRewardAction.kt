/*
 * Error handler that resubmits the same reward through RewardPresenter.submitReward whenever it is
 * invoked.
 */
package app.presenter

import com.weldeza.main.dao.Reward

class RetryRewardAction(private val presenter: RewardPresenter, private val reward: Reward) :
        Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        RewardPresenter.submitReward(presenter, reward)
    }
}
