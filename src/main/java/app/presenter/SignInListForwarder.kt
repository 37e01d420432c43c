package app.presenter

import com.weldeza.main.dao.SignIn

/**
 * Forwards loaded sign-in items to the supplied listener.
 */
class SignInListForwarder(
    private val callBack: (List<SignIn>) -> Unit
) : (List<SignIn>) -> Unit {
    override fun invoke(days: List<SignIn>) {
        // The same list is passed through unchanged, with no filtering or copying.
        callBack(days)
    }
}
