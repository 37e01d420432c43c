/*
 * Reads all stored shipping addresses and emits them as one list. An empty table comes out through
 * onError rather than as an empty list, so subscribers must treat the error path as "no
 * addresses".
 */
package app.repository

import app.database.DatabaseManager
import com.weldeza.main.dao.ShippingAddress
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class ShippingAddressListLoader(private val repository: ShippingRepository) :
    ObservableOnSubscribe<List<ShippingAddress>> {
    override fun subscribe(it: ObservableEmitter<List<ShippingAddress>>) {
        val dao = DatabaseManager
            .getShippingAddressDao(repository.application)
        val addresses = dao.queryBuilder().list()
        if (addresses.isEmpty()) it.onError(Throwable())
        else it.onNext(addresses)
        it.onComplete()
    }
}
