package app.repository

import app.network.JsonResponse
import app.network.ResponseSource
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * Turns each JsonResponse into an Observable whose emissions ResponseSource decides.
 */
internal class UserMapper<T, R> : Function<JsonResponse<T>, Observable<T>> {
    override fun apply(it: JsonResponse<T>): Observable<T> = Observable.create(ResponseSource(it))
}
