/*
 * Shows the add-address failure message as a toast on the app context whenever inserting an
 * address fails.
 */
package app.presenter

import com.weldeza.whapps.R
import common.util.toast

class AddAddressFailureHandler(private val presenter: AddressPresenter) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        presenter.app.toast(presenter.app.getString(R.string.add_address_failure))
    }
}
