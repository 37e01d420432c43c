/*
 * Shows the update-failure message as a toast on the app context whenever saving an edited address
 * fails.
 */
package app.presenter

import com.weldeza.whapps.R
import common.util.toast

class UpdateAddressFailureHandler(private val presenter: AddressPresenter) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        presenter.app.toast(presenter.app.getString(R.string.update_address_failure))
    }
}
