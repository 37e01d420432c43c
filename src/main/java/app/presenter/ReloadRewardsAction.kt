/*
 * The list passed in is unused. It only triggers RewardPresenter.loadRewards to read the rewards
 * again.
 */
package app.presenter

import com.weldeza.main.dao.Reward

/**
 * Reloads the reward list once the claimed rewards have been read.
 */
class ReloadRewardsAction(private val presenter: RewardPresenter) : (List<Reward>) -> Unit {
    override fun invoke(rewards: List<Reward>) {
        presenter.loadRewards()
    }
}
