/*
 * Fetches this device's user info from the API and merges it into the app's user, then writes that
 * user to the local repository. With a local user given, server fields overwrite it, but its id,
 * name and photo are kept; with null, app.user is rebuilt from the response.
 */
package app.presenter

import app.network.ApiClient
import app.base.ui.BasePresenter
import app.repository.TaskMapper
import app.repository.UserInsertion
import app.repository.UserRepository
import app.view.LoadingView
import com.weldeza.main.dao.User
import com.weldeza.main.net.ApiUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import app.repository.IgnoreErrorConsumer

class UserPresenter : BasePresenter<LoadingView>() {
    val userRepository = UserRepository()

    fun loadUser(fallbackUser: User?) {
        val userInfo = ApiClient.getApi().getUserInfo(deviceId, 0, null, null, null, null)
            .observeOn(AndroidSchedulers.mainThread()).flatMap { ApiUtil.flatResponse(it) }
        // Request errors are dropped, so app.user stays as it was and nothing is written.
        userInfo.subscribeBy(onError = {}, onNext = {
        fallbackUser?.apply {
            token = it.token
            // A negative step count becomes 0; a null one stays null.
            if (stepCount != null && stepCount!! <= 0) {
                stepCount = 0L
            }
            rating = it.rating ?: 0L
            integral = it.integral ?: 0L
            signTotal = it.signTotal ?: 0
            app.user = this
        } ?: run {
            // Any missing string from the server becomes an empty string, and the step count
            // restarts at 0.
            app.user.apply {
                stepCount = 0L
                token = it.token ?: ""
                userId = it.getUserId() ?: ""
                userName = it.userName ?: ""
                userPhoto = it.userPhoto ?: ""
                rating = it.rating ?: 0L
                integral = it.integral ?: 0L
                signTotal = it.signTotal ?: 0
            }
        }

        val insertion = Observable.create(UserInsertion(userRepository, app.user)).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread())
        insertion.subscribeBy(onError = IgnoreErrorConsumer, onNext = LongNoOp)
        })
    }
}
