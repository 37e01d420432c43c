/*
 * Presenter behind CommodityDetailView; the commodity handlers read its view. It holds an
 * AccountRepository.
 */
package app.presenter

import app.base.ui.BasePresenter
import app.repository.AccountRepository
import app.view.CommodityDetailView

class CommodityDetailPresenter : BasePresenter<CommodityDetailView>() {
    val model = AccountRepository()
}
