/*
 * Puts any available banner into the water screen, shows its area, then hides loading 500 ms later
 * through WaterLoadingHider.
 */
package app.ui.listeners

import android.view.ViewGroup
import android.widget.LinearLayout
import app.ads.BannerAdManager
import com.weldeza.main.ui.activity.WaterActivity
import com.weldeza.whapps.R

class WaterAdLoader(val activity: WaterActivity) : () -> Unit {

    override fun invoke() {
        val adView = BannerAdManager.acquireBanner()

        if (adView != null) {
            activity.adView = adView

            // Detaching from the old container is needed, as a view that already has a parent
            // cannot be added again.
            val parent = adView.parent as? ViewGroup
            parent?.removeAllViews()
            activity.findViewById<LinearLayout>(R.id.adBanner).addView(adView)
        }

        activity.findViewById<LinearLayout>(R.id.adBanner).visibility = LinearLayout.VISIBLE

        activity.findViewById<LinearLayout>(R.id.adBanner)
            .postDelayed(WaterLoadingHider(activity), 500)
    }
}
