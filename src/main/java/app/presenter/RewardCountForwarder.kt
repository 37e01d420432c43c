/*
 * Shows a reward list's size on the step counter's view, so an empty list gives zero.
 */
package app.presenter

import com.weldeza.main.dao.Reward

class RewardCountForwarder(private val stepCounter: StepCounter) : Function1<List<Reward>, Unit> {
    override fun invoke(it: List<Reward>) {
        stepCounter.view?.showCount(it.size)
    }
}
