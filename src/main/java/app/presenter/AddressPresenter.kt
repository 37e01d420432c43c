/*
 * Holds the shipping repository that the address handlers share and loads the address list for its
 * view, reading on the IO scheduler and delivering on the main thread.
 */
package app.presenter

import app.base.ui.BasePresenter
import app.repository.ShippingAddressListLoader
import app.repository.ShippingRepository
import app.view.AddressView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.observable.ObservableCreate
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class AddressPresenter : BasePresenter<AddressView>() {
    /**
     * AddAddressHandler and UpdateAddressHandler reach this repository through the presenter.
     */
    val addressRepo = ShippingRepository()

    fun loadAddresses() {
        val o = ObservableCreate(ShippingAddressListLoader(addressRepo))
        // Each emitted list goes to showAddresses, and an error only hides loading. A detached
        // view, where view is null, drops the result.
        o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                onError = { view?.hideLoading() },
                onNext = { view?.showAddresses(it) })
    }
}
