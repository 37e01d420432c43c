/*
 * Success callback that passes a received LotteryInfo to the presenter's attached view, if there
 * is one.
 */
package app.presenter

import app.reward.LotteryInfo

class LotteryHandler(private val presenter: CommodityDetailPresenter) :
        Function1<LotteryInfo, Unit> {
    override fun invoke(it: LotteryInfo) {
        presenter.view?.showDetail(it)
    }
}
