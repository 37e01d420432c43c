package app.presenter

import app.repository.ErrorIgnoringConsumer
import app.repository.NoOpConsumer
import app.repository.NoOpRunnable
import app.repository.ShippingAddressDeleter
import com.weldeza.main.dao.ShippingAddress
import com.weldeza.whapps.R
import common.util.toast
import io.reactivex.internal.operators.observable.ObservableCreate
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class AddAddressHandler(private val presenter: AddressPresenter) : (ShippingAddress) -> Unit {
    override fun invoke(address: ShippingAddress) {
        val insertBill = ObservableCreate(ShippingAddressDeleter(presenter.addressRepo, address))
        // Fire-and-forget: errors, values and completion are all discarded.
        insertBill.subscribeOn(Schedulers.io()).subscribeBy(
                onError = ErrorIgnoringConsumer,
                onComplete = NoOpRunnable,
                onNext = NoOpConsumer
        )
        // The success toast appears right after subscribing, before the background write finishes
        // and whether or not it fails.
        presenter.appContext.toast(presenter.appContext.getString(R.string.add_address_success))
    }
}
