package app.presenter

import app.network.ApiClient
import app.base.ui.BasePresenter
import app.repository.TaskMapper
import app.repository.UserInsertion
import app.repository.UserRepository
import app.view.LoadingView
import com.weldeza.main.dao.User

class UserPresenter : BasePresenter<LoadingView>() {
    val userRepository = UserRepository()

    /**
     * With a fallback user, only token, rating, points and sign-in total come from the response;
     * otherwise app.user is filled entirely.
     */
    fun loadUser(fallbackUser: User?) {
        val userInfo = ApiClient.getApi().getUserInfo(androidId, 0, null, null, null, null)
            .c(i.a.o.a.a.a()).b(TaskMapper.instance)
        i.a.t.a.b(userInfo, {}, null, {
        fallbackUser?.apply {
            token = it.token
            // A non-positive step count is clamped to 0, while null stays null.
            if (stepCount != null && stepCount!! <= 0) {
                stepCount = 0L
            }
            rating = it.rating ?: 0L
            integral = it.integral ?: 0L
            signTotal = it.signTotal ?: 0
            app.user = this
        } ?: run {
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

        // The chosen user is saved afterwards; its result and any error are ignored.
        val insertion = i.a.s.e.b.b(UserInsertion(userRepository, app.user)).f(i.a.u.a.b).c(
            i.a.o.a.a.a())
        i.a.t.a.b(insertion, IgnoreErrorHandler, null, LongNoOp, 2)
        }, 2)
    }
}
