/*
 * Loads the stored sign-ins and pads them to a seven-entry week for the view, sending failures to
 * SignInErrorHandler. startRecordTime is read once, at construction, from the same preference that
 * StepCounter writes. SignInHandler reads it and calls back into loadSignInDays.
 */
package app.presenter

import app.base.ui.BasePresenter
import app.repository.TaskRepository
import app.view.SignInView
import com.weldeza.main.dao.SignIn
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import app.repository.DoNothingAction

class SignInPresenter : BasePresenter<SignInView>() {

    val repository = TaskRepository()
    var startRecordTime: Long = sharedPreferences.getLong("start_record_time", 0)

    fun loadSignInDays() {
        val loadSubscribe = repository.getSignIns()
        loadSubscribe.subscribeBy(SignInErrorHandler(this), DoNothingAction) {
            val signIns = ArrayList<SignIn>()
            signIns.addAll(it)
            // fill the week up to seven days, one day apart
            if (signIns.isEmpty()) {
                var i = 0
                while (i < 7) {
                    // The time argument is evaluated before ++i, so day offsets run 0 to 6 while
                    // the third value runs 10, 20, up to 70.
                    signIns.add(SignIn(
                            0,
                            System.currentTimeMillis() + TimeUnit.DAYS.toMillis(i.toLong()),
                            ++i * 10,
                            369))
                }
            } else {
                // With three stored entries, four are added at 3 to 6 days after the first entry's
                // localTime, with values 40 to 70. Seven or more entries add none.
                var i = signIns.size
                val time = it[0].localTime
                while (i < 7) {
                    signIns.add(SignIn(
                            0,
                            time + TimeUnit.DAYS.toMillis(i.toLong()),
                            ++i * 10,
                            369))
                }
            }
            // The second argument counts only the stored entries, not the padding.
            view?.showSignIns(signIns, it.size)
        }
    }
}
