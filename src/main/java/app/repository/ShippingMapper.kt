package app.repository

import app.network.JsonResponse
import app.network.JsonResponseSource
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class ShippingMapper<T, R> : Function<JsonResponse, Observable<*>> {
    override fun apply(it: JsonResponse): Observable<*> = Observable.create(JsonResponseSource(it))
}
