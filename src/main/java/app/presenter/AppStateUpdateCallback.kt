/*
 * Stores a received ApiInfo as the app config, then asks the attached view to show loading.
 */
package app.presenter

import app.reward.ApiInfo

class AppStateUpdateCallback(
    private val presenter: UserPresenter
) : (ApiInfo) -> Unit {
    override fun invoke(info: ApiInfo) {
        presenter.app.config = info
        presenter.view?.showLoading()
    }
}
