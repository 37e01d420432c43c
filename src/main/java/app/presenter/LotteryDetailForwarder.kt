package app.presenter

import app.reward.LotteryInfo

class LotteryDetailForwarder(private val presenter: RewardPresenterHolder) :
        Function1<LotteryInfo, Unit> {
    override fun invoke(it: LotteryInfo) {
        presenter.view?.showDetail(it)
    }
}
