/*
 * View contract for showing a reward list, a coin total, or empty.
 */
package app.view

import com.weldeza.main.dao.Reward

interface RewardView : BaseView {

    fun showRewards(rewards: List<Reward>)

    fun showCoins(coins: Long)

    fun showEmpty()
}
