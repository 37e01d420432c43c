package app.repository

import com.weldeza.main.net.ApiUtil
import app.network.JsonResponse
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * Lets ApiUtil.flatResponse be passed to flatMap as an RxJava Function.
 */
object ObservableCreateMapperC : Function<JsonResponse<Unit>, Observable<Unit>> {
    override fun apply(it: JsonResponse<Unit>): Observable<Unit> {
        return ApiUtil.flatResponse(it)
    }
}
