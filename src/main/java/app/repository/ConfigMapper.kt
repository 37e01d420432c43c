package app.repository

import app.network.JsonResponse
import app.network.JsonResponseSource
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * Turns each JsonResponse into an Observable whose emissions JsonResponseSource decides.
 */
internal class ConfigMapper<T, R> : Function<JsonResponse, Observable<*>> {
    override fun apply(it: JsonResponse): Observable<*> = Observable.create(JsonResponseSource(it))
}
