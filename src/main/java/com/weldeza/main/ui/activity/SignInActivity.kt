/*
 * Daily sign-in screen. initView starts the banner load, wires the sign button to the API and asks
 * SignInPresenter for the sign-in days. Replies come back through SignInHandler or
 * SignInErrorHandler and the SignInView callbacks here. The loading overlay is lifted through
 * updateDisplay, which waits on the adReady and pendingDisplay flags that SignInAdLoader sets and
 * replays.
 */
package com.weldeza.main.ui.activity

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.ads.BannerAdManager
import app.base.ui.TitleBar
import app.network.ApiClient
import app.presenter.SignInErrorHandler
import app.presenter.SignInHandler
import app.presenter.SignInPresenter
import app.ui.listeners.SignInAdLoader
import app.view.SignInView
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.weldeza.main.base.BaseActivity
import com.weldeza.main.dao.SignIn
import com.weldeza.main.net.ApiUtil
import com.weldeza.main.widget.SignInLayout
import com.weldeza.whapps.R
import common.util.toast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

/**
 * Daily sign-in screen: the seven-day row, the points, and a button that signs today once.
 */
class SignInActivity : BaseActivity<SignInView, SignInPresenter>(), SignInView {
    var adView: PublisherAdView? = null
    // Set by SignInAdLoader once the banner area is in place.
    var adReady = false
    // A display request that arrived before the banner, replayed by SignInAdLoader.
    var pendingDisplay = false

    override fun createPresenter(): SignInPresenter {
        return SignInPresenter()
    }

    override fun createView(): SignInView {
        return this
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_sign_in
    }

    override fun createTitleBar(): TitleBar {
        return TitleBar(this, getString(R.string.sign_in_title_text))
    }

    override fun initView() {
        BannerAdManager.loadBanner(SignInAdLoader(this))
        findViewById<TextView>(R.id.tvSignIn).setOnClickListener {
            // Disabling the button first stops a second tap from sending another sign-in while one
            // is pending. showLoading later enables it again only if today's preference is still
            // unset.
            it.isEnabled = false
            // flatResponse runs on the main thread after observeOn, so a failure reported by the
            // server reaches SignInErrorHandler the same way a network error does.
            presenter?.let { signInPresenter ->
                ApiClient.getApi().signIn()
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap { ApiUtil.flatResponse(it) }
                    .subscribeBy(onError = SignInErrorHandler(signInPresenter), onNext = SignInHandler(signInPresenter))
            }
        }
        // Runs before the days load, so the button state and the points reflect today's preference
        // right away.
        showLoading()
        presenter?.loadSignInDays()
    }

    /**
     * Shows whether today is signed (the "today_sign_in" preference) and the current points.
     */
    override fun showLoading() {
        // This method shows no spinner. For example, with today_sign_in true the button is
        // disabled and shows the done text; when the key is missing it counts as false.
        val signed = customApplication.getLocalPreferences().getBoolean("today_sign_in", false)
        val tvSignIn = findViewById<TextView>(R.id.tvSignIn)
        tvSignIn.isEnabled = !signed
        tvSignIn.text = getString(if (signed) R.string.sign_in_done_text else R.string.sign_in_text)
        findViewById<TextView>(R.id.tvPoints).text = customApplication.user.integral.toString()
    }

    override fun onError() {
        // Refreshes the button from the preference, so a failed sign-in leaves it tappable unless
        // today is already recorded as signed.
        showLoading()
        // Lifts the overlay even on failure, so the screen does not stay in its loading state.
        updateDisplay(true)
        toast(getString(R.string.no_error))
    }

    /**
     * position is not used here; only the records reach SignInLayout.
     */
    override fun showSignIns(record: List<SignIn>, position: Int) {
        findViewById<SignInLayout>(R.id.slSignIn).setSignInData(record)
        updateDisplay(true)
    }

    /**
     * The loading overlay is lifted only once the banner area is in place; an earlier request is
     * kept in pendingDisplay.
     */
    fun updateDisplay(display: Boolean) {
        // Example: if showSignIns arrives before the banner, pendingDisplay becomes true and the
        // overlay stays. Once adReady is set, replaying that request hides rlLoading.
        if (!adReady) {
            pendingDisplay = display
            return
        }
        pendingDisplay = false
        // true hides the overlay (GONE); false shows it again.
        findViewById<LinearLayout>(R.id.rlLoading).visibility = if (display) View.GONE else View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        adView?.destroy()
    }
}
