/*
 * Failure callback bound to a CommodityDetailPresenter. If no view is attached when the failure
 * arrives, it does nothing.
 */
package app.presenter

/**
 * Shows the empty state when the request fails.
 */
class LotteryErrorHandler(
    private val presenter: CommodityDetailPresenter
) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        // The error is not inspected; every failure leads to the same empty state.
        presenter.view?.showEmpty()
    }
}
