/*
 * Receives the result of loading an app open ad. On success the ad is stored in
 * AppOpenManager.appOpenAd; on failure nothing is stored. In both cases the pending action runs
 * and its holder is emptied. Because the holder type matches AppOpenContentCallback's, one holder
 * passed to both primary constructors is emptied by whichever event fires first.
 */
package app.ads

import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import kotlin.jvm.internal.Ref

class AppOpenLoadCallback(private val manager: AppOpenManager, private val onDismissed: Ref.ObjectRef<(() -> Unit)?>) : AppOpenAd.AppOpenAdLoadCallback() {
    constructor(manager: AppOpenManager, action: () -> Unit) :
        this(manager, Ref.ObjectRef<(() -> Unit)?>().apply { element = action })

    override fun onAppOpenAdFailedToLoad(loadAdError: LoadAdError?) {
        Log.e("StartAd", "onAppOpenAdFailedToLoad $loadAdError")
        onDismissed.element?.invoke()
        onDismissed.element = null
    }

    override fun onAppOpenAdLoaded(ad: AppOpenAd) {
        Log.e("StartAd", "onAppOpenAdLoaded")
        manager.appOpenAd = ad
        onDismissed.element?.invoke()
        onDismissed.element = null
    }
}
