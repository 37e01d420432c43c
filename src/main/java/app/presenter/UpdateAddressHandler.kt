/*
 * Stores changes to an existing shipping address off the main thread and reports the result as a
 * toast. A ShippingAddressUpdater wrapped in an observable runs on the IO scheduler against the
 * presenter's shared repository. Results are delivered on the main thread to the success toast or
 * to UpdateAddressFailureHandler.
 */
package app.presenter

import app.repository.DoNothingAction
import app.repository.ShippingAddressUpdater
import com.weldeza.main.dao.ShippingAddress
import com.weldeza.whapps.R
import common.util.toast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.observable.ObservableCreate
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class UpdateAddressHandler(private val presenter: AddressPresenter) : (ShippingAddress) -> Unit {
    override fun invoke(address: ShippingAddress) {
        // Each invocation starts its own independent update once subscribed below.
        val update = ObservableCreate(ShippingAddressUpdater(presenter.addressRepo, address))
        // The success toast follows the stored update; a failed update shows the failure toast.
        update.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                onError = UpdateAddressFailureHandler(presenter),
                onComplete = DoNothingAction,
                onNext = { presenter.app.toast(presenter.app.getString(R.string.update_address_success)) }
        )
    }
}
