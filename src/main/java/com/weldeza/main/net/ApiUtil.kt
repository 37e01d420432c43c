/*
 * Holds the shared step that turns a JsonResponse into an Observable; @JvmStatic lets Java call it
 * as a static method.
 */
package com.weldeza.main.net

import app.network.JsonResponse
import app.network.ResponseSource
import io.reactivex.Observable

object ApiUtil {

    /**
     * Unwraps a server reply: emits its data, or fails as ResponseSource decides.
     */
    @JvmStatic
    fun <T> flatResponse(response: JsonResponse<T>): Observable<T> = Observable.create(ResponseSource(response))
}
