/*
 * Failure callback for the default-address read. Any throwable leads to showNoAddress on the
 * attached view.
 */
package app.presenter

/**
 * No default address could be read (none stored, or more than one), so the add button is shown.
 */
class ShippingAddressErrorHandler(
    private val presenter: ClaimPresenter
) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        presenter.view?.showNoAddress()
    }
}
