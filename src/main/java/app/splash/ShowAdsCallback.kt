/*
 * Marks both splash ad flags as loaded, then asks SplashActivity to show ads if ready.
 */
package app.splash

import com.weldeza.main.SplashActivity

class ShowAdsCallback(private val activity: SplashActivity) : () -> Unit {

    override fun invoke() {
        activity.bannerLoaded = true;
        activity.startAdLoaded = true;
        SplashActivity.showAdsIfReady(activity);
    }
}
