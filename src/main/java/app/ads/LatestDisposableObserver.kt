/*
 * Abstract RxJava Observer that keeps the Disposable from onSubscribe for subclasses; onNext is
 * left to them, and onComplete and onError run the same check.
 */
package app.ads

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

abstract class LatestDisposableObserver<T> : Observer<T> {
    /**
     * Null until onSubscribe runs; each new subscription replaces it.
     */
    @JvmField
    var disposable: Disposable? = null

    // dispose() is only called when the disposable already reports itself as disposed
    override fun onComplete() {
        disposable?.let {
            if (it.isDisposed) {
                disposable?.dispose()
            }
        }
    }

    override fun onError(e: Throwable) {
        disposable?.let {
            if (it.isDisposed) {
                disposable?.dispose()
            }
        }
    }

    override fun onSubscribe(d: Disposable) {
        disposable = d
    }


}
