/*
 * Places an available banner on the sign-in screen, shows the banner area, marks ads ready, and
 * redraws the display if one was waiting.
 */
package app.ui.listeners

import android.view.ViewGroup
import android.widget.LinearLayout
import app.ads.BannerAdManager
import com.weldeza.main.ui.activity.SignInActivity
import com.weldeza.whapps.R

class SignInAdLoader(val activity: SignInActivity) : () -> Unit {

    override fun invoke() {
        val adView = BannerAdManager.acquireBanner()

        if (adView != null) {
            activity.adView = adView

            val parent = adView.parent as? ViewGroup
            parent?.removeAllViews()
            activity.findViewById<LinearLayout>(R.id.adBanner).addView(adView)
        }

        activity.findViewById<LinearLayout>(R.id.adBanner).visibility = LinearLayout.VISIBLE

        // Set even when no banner was returned, and before the pending check, so updateDisplay
        // sees it.
        activity.adReady = true

        if (activity.pendingDisplay) {
            activity.updateDisplay(true)
        }
    }
}
