/*
 * Builds the single Retrofit that ApiClient uses. It combines lenient Gson, an OkHttp client whose
 * interceptors run as ServerSetting, then logging, then the token header, and RxJava2 calls
 * subscribed on the io scheduler.
 */
package app.network

import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object RetrofitFactory : () -> Retrofit {
    override fun invoke(): Retrofit {
        // Lenient parsing accepts slightly malformed JSON instead of failing.
        val gson = GsonBuilder().setLenient().create()
        LogInterceptorHolder.loggingInterceptor = HttpLoggingInterceptor()
        // Logging is off by default; code holding the interceptor through LogInterceptorHolder can
        // raise the level.
        LogInterceptorHolder.loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
        // Application interceptors run in the order they are added, so the logger sees requests
        // before TokenInterceptor adds the token header.
        val client = OkHttpClient.Builder()
                .addInterceptor(ServerSetting)
                .addInterceptor(LogInterceptorHolder.loggingInterceptor)
                .addInterceptor(TokenInterceptor())
                .retryOnConnectionFailure(true)
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build()

        // Every ApiServer call is subscribed on Schedulers.io(), so callers only need observeOn to
        // choose where results arrive.
        return Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build()
    }
}
