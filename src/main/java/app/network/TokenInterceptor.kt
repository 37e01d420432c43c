/*
 * Adds the current user's token as a "token" header to each request, reading it fresh every time
 * and sending an empty value when no token is set.
 */
package app.network

import com.weldeza.main.CustomApplication
import okhttp3.Interceptor
import okhttp3.Response

class TokenInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        val token = CustomApplication.getInstance().user.token
        builder.addHeader("token", token ?: "")
        return chain.proceed(builder.build())
    }
}
