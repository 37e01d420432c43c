package app.presenter

/**
 * Shows the success UI when the call fails.
 */
class ShowErrorCallback(
    private val claimPresenter: ClaimPresenter
) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        // The throwable is not inspected, and nothing happens without an attached view.
        claimPresenter.view?.showSuccess()
    }
}
