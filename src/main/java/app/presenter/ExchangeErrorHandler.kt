/*
 * Error callback for ClaimPresenter that calls showSuccess on the attached view for any throwable.
 */
package app.presenter

/**
 * Shows the success UI when the call fails.
 */
class ExchangeErrorHandler(
    private val presenter: ClaimPresenter
) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        // The throwable is not inspected, and nothing happens without an attached view.
        presenter.view?.showSuccess()
    }
}
