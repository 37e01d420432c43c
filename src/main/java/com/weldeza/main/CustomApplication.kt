/*
 * Application subclass that, at process start, publishes itself through getInstance, starts the
 * Mobile Ads SDK, opens the private "data_local" preferences, records screen metrics once and
 * loads the saved language. On devices before N, a saved language is applied to the resources
 * configuration. An empty language then falls back to the device default, which getLanguage
 * returns. It also registers the app open ad manager for activity lifecycle callbacks and a
 * receiver for connectivity changes. The instance holds mutable shared state (config, current
 * user, Google sign-in client and a Facebook callback manager) for other code to read through
 * getInstance.
 */
package com.weldeza.main

import android.content.IntentFilter
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.multidex.MultiDexApplication
import app.util.ScreenMetrics
import app.ads.AppOpenManager
import app.reward.ApiInfo
import com.example.best.main.network.NetStateChangeReceiver
import com.facebook.CallbackManager
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.weldeza.main.dao.User
import java.util.Locale

class CustomApplication : MultiDexApplication() {

    /**
     * SplashActivity.showLoading reads its proportion to choose the splash ad path. A default
     * instance exists from construction, so reads never hit an unset field.
     */
    var config = ApiInfo()
    var user = User()

    var googleSignInClient: GoogleSignInClient? = null

    val callbackManager = CallbackManager.Factory.create()

    override fun onCreate() {
        super.onCreate()
        // Set first so that later getInstance callers see this object. Calling getInstance before
        // onCreate throws, because the lateinit is still unset.
        instance = this

        MobileAds.initialize(this, AdInitListener)
        // Must be assigned before the language read below, which would otherwise throw on the
        // unset lateinit.
        this.sharedPreferences = getSharedPreferences("data_local", MODE_PRIVATE)

        // Read the screen metrics only once
        if (!ScreenMetrics.filled) {
            ScreenMetrics.filled = true
            val dm = DisplayMetrics()
            val windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
            val display = windowManager.defaultDisplay
            windowManager.defaultDisplay.getMetrics(dm)
            // A 1080x2340 screen at density 2.75 gives widthPixels 1080, heightPixels 2340, density 2.75.
            ScreenMetrics.widthPixels = dm.widthPixels
            ScreenMetrics.heightPixels = dm.heightPixels
            ScreenMetrics.density = dm.density
        }

        // A stored null becomes the empty string, which the code treats as no saved language.
        language = sharedPreferences.getString("language", "") ?: ""

        // Older devices need the saved language applied to the resources by hand
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            if (language.isNotEmpty()) {
                val locale = Locale(language)
                val config = resources.configuration
                config.setLocale(locale)
                val metrics = resources.displayMetrics
                resources.updateConfiguration(config, metrics)
            }
        }

        registerActivityLifecycleCallbacks(AppOpenManager.getInstance())
        // Registered on the application, so NetStateChangeReceiver gets connectivity broadcasts
        // for as long as the process runs.
        registerReceiver(NetStateChangeReceiver(), IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))

        // Runs after the locale block, so the device default is never applied to the resources. It
        // only gives getLanguage a value.
        if (language.isEmpty()) {
            language = Locale.getDefault().language
        }

    }


    fun getLocalPreferences() = this.sharedPreferences

    lateinit var sharedPreferences: SharedPreferences

    companion object {
        var sessionCounter = 0
        private lateinit var instance: CustomApplication
        /**
         * Assigned in onCreate, so getLanguage throws if it is called before then.
         */
        private lateinit var language: String

        @JvmStatic
        fun getInstance(): CustomApplication = instance

        @JvmStatic
        fun getLanguage(): String = language
    }


    /**
     * The callback is empty, so nothing in this class waits for SDK initialization to finish.
     */
    object AdInitListener : OnInitializationCompleteListener {
        override fun onInitializationComplete(initializationStatus: InitializationStatus?) {}
    }
}
