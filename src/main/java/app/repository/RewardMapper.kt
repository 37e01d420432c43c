package app.repository

import app.network.JsonResponse
import app.network.JsonResponseSource
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class RewardMapper<T, R> : Function<JsonResponse, Observable<*>> {
    /**
     * Turns each JsonResponse into an Observable whose emissions JsonResponseSource decides.
     */
    override fun apply(it: JsonResponse): Observable<*> = Observable.create(JsonResponseSource(it))
}
