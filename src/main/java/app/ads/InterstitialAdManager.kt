/*
 * Loads interstitials one at a time into a queue and shows them later. loadAd starts a load only
 * when none is running, both config flags are 1 and the queue is empty; the listener queues the ad
 * when it arrives. showLoadedAd takes the first queued ad and shows it. After a failed load the
 * loading flag stays set for 10 seconds, so loadAd does nothing until then.
 */
package app.ads

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd
import com.weldeza.main.CustomApplication
import com.weldeza.whapps.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.random.Random

class InterstitialAdManager {

    companion object {
        private val lazyInstance: InterstitialAdManager by lazy { InterstitialAdManager() }

        @JvmStatic
        fun getInstance(): InterstitialAdManager {
            return lazyInstance
        }
    }


    /**
     * Set when a load starts; cleared at once when the load succeeds, or 10 seconds after it
     * fails.
     */
    private var isLoading = false
    private val loadedAds = arrayListOf<PublisherInterstitialAd>()


    fun loadAd() {
        if (!isLoading && CustomApplication.getInstance().config.showAd == 1 && CustomApplication.getInstance().config.adInterstitial == 1 && loadedAds.isEmpty()) {
            isLoading = true
            if (adUnitIds.isEmpty()) {
                adUnitIds.addAll(mutableListOf(R.string.full01, R.string.full02, R.string.full03, R.string.full04))
            }
            // Uniform pick from 0 until size, so with four ids each index from 0 to 3 is equally
            // likely.
            val index = Random.nextInt(adUnitIds.size)
            val adId = adUnitIds[index]
            val adUnitId = CustomApplication.getInstance().getString(adId)
            if (loadedAds.size <= 1) {
                val interstitialAd = PublisherInterstitialAd(CustomApplication.getInstance())
                interstitialAd.adUnitId = adUnitId
                val adRequest = PublisherAdRequest.Builder().build()
                interstitialAd.adListener = InterstitialListener(interstitialAd)
                interstitialAd.loadAd(adRequest)
            }
        }
    }

    fun showLoadedAd(): Boolean {
        if (loadedAds.isNotEmpty()) {
            // The ad is removed before the check, so one that is not loaded is dropped and false
            // is returned.
            val interstitialAd = loadedAds.removeAt(0)
            if (interstitialAd.isLoaded) {
                interstitialAd.show()
                return true
            }
        }
        return false
    }

    /**
     * Declared inner so it can reach the manager's isLoading and loadedAds.
     */
    inner class InterstitialListener(private val interstitialAd: PublisherInterstitialAd) : AdListener() {
        override fun onAdClicked() {
        }

        override fun onAdOpened() {
        }

        override fun onAdFailedToLoad(errorCode: Int) {
            // allow a new load attempt 10 seconds after a failure
            Observable.timer(10, TimeUnit.SECONDS, Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        isLoading = false
                    }
        }

        override fun onAdClosed() {
        }

        override fun onAdLoaded() {
            super.onAdLoaded()
            isLoading = false
            loadedAds.add(interstitialAd)
        }
    }

    /**
     * Though declared last, it is initialized during construction, before any loadAd call can read
     * it.
     */
    private val adUnitIds = mutableListOf(R.string.full01, R.string.full02, R.string.full03, R.string.full04)

}
