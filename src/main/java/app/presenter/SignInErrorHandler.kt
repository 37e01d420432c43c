/*
 * Reports a sign-in failure to the presenter's view through onError and discards the throwable.
 */
package app.presenter

class SignInErrorHandler(private val presenter: SignInPresenter) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        presenter.view?.onError()
    }
}
