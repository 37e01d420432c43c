/*
 * OkHttp interceptor that moves each request's scheme, host and port to those of the server.url
 * system property when that property parses as a URL.
 */
package app.network

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The one setting for the server's address: when the system property "server.url" is set, every
 * request (the base address https://api.example/ and the config address alike) goes to that
 * scheme, host and port instead, keeping its path and query.
 */
object ServerSetting : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // The property is read on every request, so a change takes effect on the next call. If it
        // is unset or does not parse, HttpUrl.parse yields null and the request passes through
        // unchanged.
        val server = System.getProperty("server.url")?.let { HttpUrl.parse(it) }
            ?: return chain.proceed(chain.request())
        val url = chain.request().url().newBuilder()
            .scheme(server.scheme()).host(server.host()).port(server.port()).build()
        return chain.proceed(chain.request().newBuilder().url(url).build())
    }
}
