/*
 * Wraps an already parsed ApiInfo as an Observable that emits it once and completes. When it is
 * null, the Observable fails with ApiException OTHER_ERROR; no other checks are made.
 */
package app.network

import app.reward.ApiInfo
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class ResultSource<T>(private val result: ApiInfo?) : ObservableOnSubscribe<ApiInfo> {

    override fun subscribe(emitter: ObservableEmitter<ApiInfo>) {
        if (result == null) {
            emitter.onError(ApiException("Json data conversion failed", ApiException.OTHER_ERROR))
            emitter.onComplete()
            return
        }

        emitter.onNext(result)
        emitter.onComplete()
    }
}
