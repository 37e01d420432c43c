/*
 * Success callback that receives a ShippingAddress and hands it to showAddress on the
 * ClaimPresenter's view.
 */
package app.presenter

import com.weldeza.main.dao.ShippingAddress

class ShippingAddressHandler(
    private val presenter: ClaimPresenter
) : (ShippingAddress) -> Unit {
    override fun invoke(profile: ShippingAddress) {
        // The loaded address goes to the view only if one is attached.
        presenter.view?.showAddress(profile)
    }
}
