/*
 * Error fallback for loading ApiInfo that stores a fixed config with all five flags set to 1, then
 * shows loading just as AppStateUpdateCallback does on success.
 */
package app.presenter

import app.reward.ApiInfo

class ResetAppStateOnError(
    private val presenter: UserPresenter
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        presenter.app.config = ApiInfo(
            showAd = 1,
            adVideo = 1,
            adBanner = 1,
            adInterstitial = 1,
            cleanUser = 1
        )
        presenter.view?.showLoading()
    }
}
