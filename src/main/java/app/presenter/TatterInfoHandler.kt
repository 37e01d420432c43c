/*
 * Success callback bound to CommodityDetailPresenter that forwards a TatterInfo list to
 * showCommodityList on the view.
 */
package app.presenter

import app.reward.TatterInfo

/**
 * Shows the received items.
 */
class TatterInfoHandler(
    private val presenter: CommodityDetailPresenter
) : (List<TatterInfo>) -> Unit {
    override fun invoke(items: List<TatterInfo>) {
        // The list is passed through as is, including when it is empty.
        presenter.view?.showCommodityList(items)
    }
}
