/*
 * Lazily builds one shared Retrofit and, from it, one ApiServer the first time apiServer or getApi
 * is read.
 */
package app.network

import com.weldeza.main.repository.ApiServer

object ApiClient {

    val retrofitLazy = lazy(RetrofitFactory)
    val apiServerLazy = lazy(ApiServerFactory)

    val apiServer: ApiServer
        get() = apiServerLazy.value

    @JvmStatic
    fun getApi(): ApiServer = apiServer
}
