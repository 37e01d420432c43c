/*
 * Registers a user with the server, then copies the returned token and points onto that same User
 * and saves them through UserPointsSaver on an io thread.
 */
package app.presenter

import app.network.ApiClient
import app.base.ui.BasePresenter
import app.repository.ConfigMapper
import app.repository.PointsRepository
import app.repository.UserPointsSaver
import app.view.ProgressView
import com.weldeza.main.dao.User
import com.weldeza.main.net.ApiUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import app.repository.IgnoreErrorConsumer

class LoginPresenter : BasePresenter<ProgressView>() {
    val userRepository = PointsRepository()
    fun login(user: User) {
        val observable = ApiClient.apiServer.getUserInfo(deviceId, user.loginType, user.userUID, user.userName, user.userPhoto, user.userEmail)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { ApiUtil.flatResponse(it) }
        observable.subscribeBy(onError = {
            view?.showOffline()
        }, onNext = {
            user.token = it.token
            user.integral = it.integral ?: 0L
            val observable = Observable.create<Long>(UserPointsSaver(userRepository, user))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            observable.subscribeBy(onError = IgnoreErrorConsumer, onNext = {
                view?.showRetry()
            })
        })

    }
}
