package app.presenter

import app.repository.ErrorIgnoringAction
import app.repository.NoOpFunction
import app.repository.NoOpUnitConsumer
import app.repository.ShippingAddressUpdater
import com.weldeza.main.dao.ShippingAddress
import com.weldeza.whapps.R
import common.util.toast
import io.reactivex.internal.operators.observable.ObservableCreate
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class UpdateAddressHandler(private val presenter: AddressPresenter) : (ShippingAddress) -> Unit {
    override fun invoke(address: ShippingAddress) {
        // The success toast is shown before the update is even subscribed.
        presenter.appContext.toast(presenter.appContext.getString(R.string.update_address_success))
        val insertBill = ObservableCreate(ShippingAddressUpdater(presenter.addressRepo, address))
        // Errors are discarded, so the toast above stays even when the update fails.
        insertBill.subscribeOn(Schedulers.io()).subscribeBy(
                onError = ErrorIgnoringAction,
                onComplete = NoOpFunction,
                onNext = NoOpUnitConsumer
        )
    }
}
