/*
 * Saves a new shipping address off the main thread and reports the outcome as a toast. A
 * ShippingAddressInserter wrapped in an observable runs on the IO scheduler against the
 * presenter's shared repository. Results come back on the main thread, where each emitted value
 * shows the success toast and any error goes to AddAddressFailureHandler.
 */
package app.presenter

import app.repository.DoNothingAction
import app.repository.ShippingAddressInserter
import com.weldeza.main.dao.ShippingAddress
import com.weldeza.whapps.R
import common.util.toast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.observable.ObservableCreate
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class AddAddressHandler(private val presenter: AddressPresenter) : (ShippingAddress) -> Unit {
    override fun invoke(address: ShippingAddress) {
        // Nothing runs until the subscription below, and each call to invoke starts its own
        // independent write.
        val insertion = ObservableCreate(ShippingAddressInserter(presenter.addressRepo, address))
        // The success toast appears once the background write is done; a failed write shows the
        // failure toast.
        insertion.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                onError = AddAddressFailureHandler(presenter),
                onComplete = DoNothingAction,
                onNext = { presenter.app.toast(presenter.app.getString(R.string.add_address_success)) }
        )
    }
}
