package app.repository

import app.network.ApiResponseSource
import app.reward.ApiInfo
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * Turns each ApiInfo into an Observable whose emissions ApiResponseSource decides.
 */
internal class ApiResponseMapper<T, R> : Function<ApiInfo, Observable<*>> {
    override fun apply(it: ApiInfo): Observable<*> = Observable.create(ApiResponseSource(it))
}
