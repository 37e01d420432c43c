package app.repository

import app.network.ResultSource
import app.reward.ApiInfo
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * Turns each ApiInfo into an Observable whose emissions ResultSource decides.
 */
internal class ApiResponseMapper<T, R> : Function<ApiInfo, Observable<ApiInfo>> {
    override fun apply(it: ApiInfo): Observable<ApiInfo> = Observable.create(ResultSource<T>(it))

    companion object {
        /** The one mapper SplashActivity passes to flatMap. */
        val instance = ApiResponseMapper<ApiInfo, ApiInfo>()
    }
}
