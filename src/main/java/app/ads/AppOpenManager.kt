/*
 * Holds the app open ad state that the ad callbacks share: the loaded ad, a flag saying whether it
 * is showing, and the last started activity. AppOpenLoadCallback sets appOpenAd.
 * AppOpenContentCallback sets and clears isShowingAd, and clears the ad when it is dismissed.
 */
package app.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.google.android.gms.ads.appopen.AppOpenAd
import com.weldeza.main.CustomApplication

class AppOpenManager(val app: CustomApplication) : Application.ActivityLifecycleCallbacks {

    companion object {
        /**
         * Built on the first getInstance call from CustomApplication's instance; lazy's default
         * mode synchronizes that first build.
         */
        private val lazyInstance: AppOpenManager by lazy { AppOpenManager(CustomApplication.getInstance()) }

        @JvmStatic
        fun getInstance(): AppOpenManager {
            return lazyInstance
        }
    }

    var appOpenAd: AppOpenAd? = null
    var loadCallback: AppOpenAd.AppOpenAdLoadCallback? = null
    var currentActivity: Activity? = null
    var isShowingAd = false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {
        // The only lifecycle hook with a body; no hook clears the field, so it keeps the activity
        // after it stops.
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
