/*
 * On a claim result, submits the reward through RewardPresenter, then replaces the user's points
 * with the task's myIntegral and saves the user through the repository.
 */
package app.presenter

import com.weldeza.main.dao.Reward
import com.weldeza.main.dao.TaskRecord

class RewardClaimCallback(
    private val presenter: RewardPresenter,
    private val reward: Reward
) : (TaskRecord) -> Unit {
    override fun invoke(task: TaskRecord) {
        RewardPresenter.submitReward(presenter, reward)
        presenter.app.user.integral = task.myIntegral.toLong()
        presenter.repository.saveUser(presenter.app.user)
    }
}
