/*
 * Supplies ApiClient's lazy ApiServer by building it from the shared Retrofit, which forces that
 * Retrofit to be created first.
 */
package app.network

import com.weldeza.main.repository.ApiServer

object ApiServerFactory : () -> ApiServer {
    override fun invoke(): ApiServer {
        return ApiClient.retrofitLazy.value.create(ApiServer::class.java)
    }
}
