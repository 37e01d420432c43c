/*
 * Inserts one address into the local SHIPPING_ADDRESS table when subscribed, then emits a single
 * Unit and completes. Every subscription runs the insert again.
 */
package app.repository

import app.database.DatabaseManager
import com.weldeza.main.dao.ShippingAddress
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class ShippingAddressInserter(private val repository: ShippingRepository,
                                      private val address: ShippingAddress) : ObservableOnSubscribe<Unit> {
    override fun subscribe(it: ObservableEmitter<Unit>) {
        // If this DAO call throws, Observable.create routes the exception to onError and skips
        // onNext.
        DatabaseManager
            .getShippingAddressDao(repository.application)
            .insert(address)
        // Unit only signals success. A caller that needs the new row id reads it from address,
        // because greenDAO's insert sets the key on the entity.
        it.onNext(Unit)
        it.onComplete()
    }
}
