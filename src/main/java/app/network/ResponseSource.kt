/*
 * Turns a decoded JsonResponse into an Observable. Non-null data is emitted once, then the stream
 * completes; otherwise an ApiException is emitted whose code says why.
 */
package app.network

import com.weldeza.main.CustomApplication
import common.util.toast
import com.weldeza.whapps.R
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class ResponseSource<T>(private val response: JsonResponse<T>?) : ObservableOnSubscribe<T> {

    override fun subscribe(emitter: ObservableEmitter<T>) {
        try {
            if (response == null) {
                //没有返回数据，属于未知错误
                emitter.onError(ApiException("Json data conversion failed", ApiException.OTHER_ERROR))
                emitter.onComplete()
                return
            }

            if (response.data != null) {
                emitter.onNext(response.data!!)
                emitter.onComplete()
                return
            }

            // A status above 200, such as 500, maps to SERVER_ERROR; a status of 200 or less with
            // no data maps to DATA_NULL.
            if (response.status > 200) {
                emitter.onError(ApiException("500", ApiException.SERVER_ERROR))
            } else {
                emitter.onError(ApiException("data_null", ApiException.DATA_NULL))
            }


        } catch (e: Exception) {
            // An exception thrown while emitting is not passed downstream; it only shows a toast.
            CustomApplication.getInstance().toast(CustomApplication.getInstance().getString(R.string.no_error))
        }

        // Reached after onError or the toast; once the emitter has terminated, this call is
        // ignored.
        emitter.onComplete()

    }
}
