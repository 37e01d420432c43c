/*
 * Records a sign-in. One without levels is saved as a new entry. One with levels gets the
 * presenter's start time, sets the today flag and adds its levels to the user's integral before it
 * is updated. Both paths reload the sign-in days on success and send errors to SignInErrorHandler.
 */
package app.presenter

import com.weldeza.main.dao.SignIn
import io.reactivex.rxkotlin.subscribeBy

class SignInHandler(private val presenter: SignInPresenter) : (SignIn) -> Unit {

    override fun invoke(signIn: SignIn) {
        if (signIn.levels == null) {
            presenter.repository.saveSignIn(
                            frequency = signIn.frequency,
                            createTime = signIn.createTime)
                    .subscribeBy(onError = SignInErrorHandler(presenter), onNext = {
                        presenter.loadSignInDays()
                    })
        } else {
            signIn.localTime = presenter.startRecordTime
            signIn.status = 368
            val editor = presenter.app.getLocalPreferences().edit()
            editor.putBoolean("today_sign_in", true)
            editor.apply()
            // change integral
            val user = presenter.app.user
            user.integral += signIn.levels!!
            presenter.repository.saveUser(presenter.app.user)
            presenter.repository.updateSignIn(signIn)
                    .subscribeBy(
                            onError = SignInErrorHandler(presenter),
                            onNext = {
                                presenter.loadSignInDays()
                            })
        }
        // This runs right after subscribing, on both paths, so loading shows before the save or
        // update completes.
        presenter.view?.showLoading()
    }
}
