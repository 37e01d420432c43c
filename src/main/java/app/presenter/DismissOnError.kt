/*
 * Error handler that only hides the claim presenter's loading view and ignores the error itself.
 */
package app.presenter

class DismissOnError(
    private val presenter: ClaimPresenter
) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        presenter.view?.hideLoading()
    }
}
