/*
 * Reads the default shipping address (def equal to 1) from the local table for an Observable. It
 * emits that one address and completes, or fails with a bare Throwable when none is stored.
 */
package app.repository

import com.weldeza.main.dao.ShippingAddress
import com.weldeza.main.dao.ShippingAddressDao
import app.database.DatabaseManager
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import org.greenrobot.greendao.query.QueryBuilder

class ShippingAddressQuery(private val repository: ProfileRepository) : ObservableOnSubscribe<ShippingAddress> {
    override fun subscribe(emitter: ObservableEmitter<ShippingAddress>) {
        // The query runs inside subscribe, so it runs on whichever thread subscribes.
        val dao = DatabaseManager.instance.getShippingAddressDao(repository.application)
        val builder = QueryBuilder.internalCreate(dao)
        // Only the row with Def equal to 1 is wanted. unique() returns null when no row matches
        // and, limited to one row, takes the first when several do.
        builder.where(ShippingAddressDao.Properties.Def.eq(1))
        val addresses = builder.limit(1).unique()
        // Example: rows with def 0, 1 and 1 still yield a single address. Rows that all have def 0
        // yield null, and the subscriber gets onError.
        if (addresses == null) emitter.onError(Throwable()) else emitter.onNext(addresses)
        // After onError, the emitter ignores this call.
        emitter.onComplete()
    }
}
