/*
 * Loads Ad Manager banners into a pool that screens take from, and runs one caller callback when a
 * load ends. loadBanner stores the callback, then either builds and starts a banner or, when ads
 * or banners are off in config, runs the callback at once. The shared listener runs and clears
 * whichever callback is pending on load or failure.
 */
package app.ads

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.weldeza.main.CustomApplication
import com.weldeza.whapps.R
import kotlin.random.Random

object BannerAdManager {

    /**
     * Resource ids of the banner ad units; one is picked at random for each load.
     */
    private val bannerIds = mutableListOf(R.string.banner01, R.string.banner02)

    private var pendingCallback: (() -> Unit)? = null

    private val bannerPool = mutableListOf<PublisherAdView>()
    /**
     * Hands out the oldest pooled banner, or null when the pool is empty. A banner enters the pool
     * before its load ends, so the one returned may still be loading.
     */
    fun acquireBanner(): PublisherAdView? {
        return if (bannerPool.isNotEmpty()) bannerPool.removeAt(0) else null
    }

    fun loadBanner(callback: (() -> Unit)?) {
        // Replaces any callback that an earlier load has not yet run.
        pendingCallback = callback
        if (CustomApplication.getInstance().config.showAd != 0 &&
                CustomApplication.getInstance().config.adBanner != 0) {
            val banner = PublisherAdView(CustomApplication.getInstance())
            val displayMetrics: DisplayMetrics = (CustomApplication.getInstance().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.run { DisplayMetrics().also { metrics -> getMetrics(metrics) } }
            // Screen width in dp for the adaptive size, e.g. 1080 px at density 2.75 gives 392.
            val adWidth = (displayMetrics.widthPixels / displayMetrics.density).toInt()
            val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(CustomApplication.getInstance(), adWidth)
            banner.adSizes = arrayOf(adSize, AdSize.SMART_BANNER)
            val bannerId = Random.nextInt(0, bannerIds.size)
            val adUnitId = if (bannerId < bannerIds.size) bannerIds[bannerId] else R.string.banner01
            banner.adUnitId = CustomApplication.getInstance().getString(adUnitId)
            bannerPool.add(banner)
            banner.adListener = BannerAdListener()
            val adRequest = PublisherAdRequest.Builder().build()
            banner.loadAd(adRequest)
        } else {
            pendingCallback?.invoke()
            pendingCallback = null
        }
    }

    class BannerAdListener : AdListener() {
        override fun onAdLoaded() {
            super.onAdLoaded()
            pendingCallback?.invoke()
            pendingCallback = null
        }

        override fun onAdFailedToLoad(error: LoadAdError?) {
            super.onAdFailedToLoad(error)
            pendingCallback?.invoke()
            pendingCallback = null
        }

        override fun onAdOpened() {
            super.onAdOpened()
        }
    }
}
