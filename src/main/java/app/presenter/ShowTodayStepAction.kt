/*
 * Shows a step record's toDayStep value through the reward view's showCoins.
 */
package app.presenter

import com.weldeza.main.dao.StepRecord

class ShowTodayStepAction(private val presenter: RewardPresenter) : Function1<StepRecord, Unit> {
    override fun invoke(it: StepRecord) {
        val coins = it.toDayStep
        presenter.view?.showCoins(coins)
    }
}
