/*
 * Copies name, address, phone and def from the passed shipping address onto the stored row with
 * the same id, saves that row, then emits Unit. When no row has that id, nothing is written, but
 * Unit is still emitted.
 */
package app.repository

import app.database.DatabaseManager
import com.weldeza.main.dao.ShippingAddress
import com.weldeza.main.dao.ShippingAddressDao
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class ShippingAddressUpdater(private val repository: ShippingRepository,
                                      private val address: ShippingAddress)
    : ObservableOnSubscribe<Unit> {
    override fun subscribe(it: ObservableEmitter<Unit>) {
        val dao = DatabaseManager.getShippingAddressDao(repository.application)
        dao.queryBuilder().run {
            where(ShippingAddressDao.Properties.Id.eq(address.id))
            unique()?.run {
                // The this@ qualifier is required because inside run, bare names such as address
                // refer to the stored row.
                name = this@ShippingAddressUpdater.address.name
                address = this@ShippingAddressUpdater.address.address
                phone = this@ShippingAddressUpdater.address.phone
                // def follows the passed address, so an edit does not make it the default.
                def = this@ShippingAddressUpdater.address.def
                DatabaseManager.getShippingAddressDao(repository.application)
                    .update(this)
            }
        }
        it.onNext(Unit)
        it.onComplete()
    }
}
