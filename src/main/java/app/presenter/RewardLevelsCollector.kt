package app.presenter

import com.weldeza.main.dao.Reward

/**
 * Adds each reward's level value to the collected list.
 */
class RewardLevelsCollector(
    private val stepCounter: StepCounter
) : (List<Reward>) -> Unit {
    override fun invoke(rewards: List<Reward>) {
        // Levels are appended without clearing, so repeated calls accumulate duplicates in
        // milestones.
        if (rewards.isNotEmpty()) {
            for (reward in rewards) {
                stepCounter.milestones.add(reward.levels)
            }
        }
    }
}
