package app.presenter

class ListErrorCallback(
    private val presenter: RewardPresenterHolder
) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        // The failure goes to the view and is ignored when no view is attached.
        presenter.view?.onError()
    }
}
