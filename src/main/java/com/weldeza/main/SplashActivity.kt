/*
 * Splash screen that, once a presenter exists, loads the stored user on an IO thread and requests
 * app settings, delivering both results to presenter callbacks on the main thread. When
 * showLoading runs, it checks the configured proportion. If ads are chosen, it loads a banner and
 * an app open ad in parallel. Each completion sets a flag and calls showAdsIfReady, which waits
 * for both before showing the open ad or invoking OpenMainCallback. Otherwise it only loads the
 * banner, whose completion invokes OpenMainCallback. The back key finishes the activity and makes
 * onDestroy end the process.
 */
package com.weldeza.main

import android.util.Log
import android.view.KeyEvent
import android.view.View
import app.splash.OpenMainCallback
import app.ads.AppOpenContentCallback
import app.ads.AppOpenLoadCallback
import app.ads.AppOpenManager
import app.ads.BannerAdManager
import app.network.ApiClient
import app.repository.ApiResponseMapper
import app.repository.UserLoader
import app.presenter.AppStateUpdateCallback
import app.presenter.ResetAppStateOnError
import app.presenter.StartRecordCallback
import app.presenter.UserLoadCallback
import app.presenter.UserPresenter
import app.view.BaseView
import app.view.LoadingView
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.weldeza.main.base.BaseActivity
import com.weldeza.main.dao.User
import com.weldeza.whapps.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlin.random.Random
import kotlin.system.exitProcess

class SplashActivity : BaseActivity<LoadingView, UserPresenter>(), LoadingView, View.OnClickListener {

    companion object {
        // Shows the app open ad once both the start ad and the banner are loaded
        @JvmStatic
        fun showAdsIfReady(activity: SplashActivity) {
            // Both load completions call this method, and only the one that finishes second passes
            // this check.
            if (activity.startAdLoaded && activity.bannerLoaded) {
                val openAdManager = AppOpenManager.getInstance()
                val openActivityAction = OpenMainCallback(activity)
                // If an ad is already on screen or none is cached, OpenMainCallback is invoked
                // directly.
                if (!openAdManager.isShowingAd && openAdManager.appOpenAd != null) {
                    val fullScreenContentCallback =
                        AppOpenContentCallback(openAdManager, openActivityAction)
                    // Uses the manager's tracked current activity as the host, falling back to
                    // this splash activity when it has none.
                    openAdManager.appOpenAd?.show(
                        openAdManager.currentActivity ?: activity,
                        fullScreenContentCallback
                    )
                }
                else openActivityAction.invoke()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    override fun createView(): LoadingView {
        return this
    }

    override fun initView() {}

    override fun createPresenter() = UserPresenter()

    override fun initData() {
        // subscribeOn(io) keeps UserLoader off the main thread, and observeOn returns the user or
        // the error to the main thread for the presenter callbacks.
        presenter?.let { presenter ->
            Observable.create<User>(UserLoader(presenter.userRepository))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onNext = UserLoadCallback(presenter),
                    onError = StartRecordCallback(presenter)
                )
        }

        // With no subscribeOn, the request runs on whatever scheduler the API observable uses.
        // Only the flatMap mapping and both callbacks are moved to the main thread.
        presenter?.let { presenter ->
            ApiClient.getApi().getApiServer("http://service.example/Home/Index/getApi", "one", "1.0.1")
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(ApiResponseMapper.instance)
                .subscribeBy(
                    onError = ResetAppStateOnError(presenter),
                    onNext = AppStateUpdateCallback(presenter)
                )
        }
    }

    /**
     * Set by the back key so that onDestroy ends the process.
     */
    var exitRequested = false
    /**
     * The two ad load completions set these flags, and showAdsIfReady checks them together. Both
     * stay false on the paths without ads.
     */
    var startAdLoaded = false
    var bannerLoaded = false
    var mainOpened = false

    override fun showLoading() {
        // Splash ads are shown on the share of launches set by the remote config
        if (customApplication.config.proportion > 0) {
            Log.e("apiLoaded_true", "apiLoaded")
            val proportion = customApplication.config.proportion
            // The roll gives 0 to 99. With a proportion of 30, the values 0 through 30 pass, so 31
            // of the 100 outcomes load ads.
            if ((Random.nextDouble() * 100).toInt() <= proportion) {
                BannerAdManager.loadBanner {
                    Log.e("apiLoaded_true", "loadBannerAd")
                    bannerLoaded = true
                    showAdsIfReady(this)
                }

                val openAdManager = AppOpenManager.getInstance()
                val onStartAdLoaded = {
                    Log.e("apiLoaded_true", "loadStartAd")
                    startAdLoaded = true
                    showAdsIfReady(this)
                }
                // Picks one of two ad unit ids at random. The id is used only when no ad is
                // already cached.
                val adUnitId = openAdManager.app.getString(if (Random.nextBoolean()) R.string.start01 else R.string.start02)
                // A cached ad counts as loaded at once, leaving only the banner to wait for.
                if (openAdManager.appOpenAd != null) onStartAdLoaded()
                else {
                    // Stored on the manager and passed to AppOpenAd.load as its load callback,
                    // wrapping onStartAdLoaded.
                    openAdManager.loadCallback = AppOpenLoadCallback(openAdManager, onStartAdLoaded)
                    val request = PublisherAdRequest.Builder().build()
                    AppOpenAd.load(
                        openAdManager.app,
                        adUnitId,
                        request,
                        AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                        openAdManager.loadCallback
                    )
                }
            }
            else {
                Log.e("apiLoaded_true", "startActivity")
                // Not chosen for ads: the banner still loads, and its completion invokes
                // OpenMainCallback with no open ad.
                BannerAdManager.loadBanner(OpenMainCallback(this))
            }
        }
        else {
            Log.e("apiLoaded_true", "no SplashLoad")
            // A proportion of zero or less skips the random roll entirely.
            BannerAdManager.loadBanner(OpenMainCallback(this))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // exitProcess(0) ends the whole process, not just this activity, when the back key led to
        // this finish.
        if (exitRequested) exitProcess(0)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            exitRequested = true
        }
        // Returning true for every key consumes all key events, not only back.
        return true
    }

    override fun onClick(v: View?) {
    }
}
