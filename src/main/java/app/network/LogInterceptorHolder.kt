/*
 * Holds the logging interceptor that RetrofitFactory assigns; because it is lateinit, reading it
 * before the first Retrofit build throws.
 */
package app.network

import okhttp3.logging.HttpLoggingInterceptor

object LogInterceptorHolder {

    /** 网络请求拦截器 */
    lateinit var loggingInterceptor: HttpLoggingInterceptor
}
