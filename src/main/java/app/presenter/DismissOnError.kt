package app.presenter

class DismissOnError(
    private val claimPresenter: ClaimPresenter
) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        // This only hides loading; the error itself is dropped and never shown.
        claimPresenter.view?.hideLoading()
    }
}
