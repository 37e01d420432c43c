/*
 * Invoked as a callback to place a banner into the record screen, then, half a second later, bring
 * content and banner forward and hide the loading view.
 */
package app.ui.listeners

import android.view.ViewGroup
import android.widget.LinearLayout
import app.ads.BannerAdManager
import com.weldeza.main.ui.activity.RecordActivity
import com.weldeza.whapps.R

class RecordAdLoader(private val activity: RecordActivity)
    : () -> Unit {
    override fun invoke() {
        val adView = BannerAdManager.acquireBanner()

        if (adView != null) {
            activity.adView = adView

            // Clearing its old container detaches the banner, since a view that has a parent
            // cannot be added again.
            val parent = adView.parent as? ViewGroup
            parent?.removeAllViews()
            activity.findViewById<LinearLayout>(R.id.adBanner).addView(adView)
        }

        activity.findViewById<LinearLayout>(R.id.rlLoading).postDelayed({
            activity.findViewById<LinearLayout>(R.id.rlContainer).bringToFront()
            activity.findViewById<LinearLayout>(R.id.adBanner).bringToFront()

            activity.findViewById<LinearLayout>(R.id.rlLoading).visibility = LinearLayout.GONE
        }, 500)
    }
}
