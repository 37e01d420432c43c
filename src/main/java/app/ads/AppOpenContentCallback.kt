/*
 * Passes an app open ad's full screen events on to AppOpenManager and to a pending action. Showing
 * the ad sets isShowingAd. Dismissing it clears the stored ad and that flag, then runs the action.
 * A failed show only runs the action and leaves the manager's state as it was. The action is held
 * in a holder that is emptied after it runs, so a later event finds nothing to run.
 */
package app.ads

import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import kotlin.jvm.internal.Ref

class AppOpenContentCallback(private val manager: AppOpenManager, private val onDismissed: Ref.ObjectRef<(() -> Unit)?>) : FullScreenContentCallback() {
    constructor(manager: AppOpenManager, action: () -> Unit) :
        this(manager, Ref.ObjectRef<(() -> Unit)?>().apply { element = action })

    override fun onAdDismissedFullScreenContent() {
        Log.e("StartAd", "onAdDismissedFullScreenContent")
        manager.appOpenAd = null
        manager.isShowingAd = false
        onDismissed.element?.invoke()
        onDismissed.element = null
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        Log.e("StartAd", "onAdFailedToShowFullScreenContent")
        onDismissed.element?.invoke()
        onDismissed.element = null
    }

    override fun onAdShowedFullScreenContent() {
        Log.e("StartAd", "onAdShowedFullScreenContent")
        manager.isShowingAd = true
    }
}
