package app.ads

import i.a.k_2
import i.a.p.b

/**
 * Keeps only the latest handle; a later onSubscribe replaces it without disposing the earlier one.
 */
open class LatestDisposableObserver<T> : k_2<T> {
    @JvmField
    var disposable: b? = null

    // dispose() is only called when the disposable already reports itself as disposed
    override fun onComplete() {
        val any = disposable
        any?.let {
            if (it.isDisposed) {
                disposable?.dispose()
            }
        }
    }

    override fun onError(e: Throwable) {
        val any = disposable
        any?.let {
            if (it.isDisposed) {
                disposable?.dispose()
            }
        }
    }

    override fun onSubscribe(d: b) {
        disposable = d
    }


}
