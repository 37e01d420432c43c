/*
 * Failure callback on CommodityDetailPresenter that reports any throwable to the view's onError
 * without passing on its cause.
 */
package app.presenter

class TatterInfoErrorHandler(
    private val presenter: CommodityDetailPresenter
) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        // The failure goes to the view and is ignored when no view is attached.
        presenter.view?.onError()
    }
}
