package app.presenter

import app.network.ApiClient
import app.network.ApiException
import app.repository.ObservableCreateMapperC
import app.repository.TaskRecordScheduler
import com.weldeza.main.dao.TaskRecord
import com.weldeza.whapps.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

/**
 * Submits through drinkWater, then updates the user's points, the task and the view from the
 * reply.
 */
class TaskSubmitHandler(private val presenter: TaskPresenter2) :
        (TaskRecord) -> Unit {
    override fun invoke(task: TaskRecord) {

        ApiClient.apiServer.drinkWater()
                .c(AndroidSchedulers.mainThread())
                .b(ObservableCreateMapperC).subscribeBy(onError = { err ->
            presenter.view?.showLoading()
            if (err is ApiException) {
                // Any ApiException except SERVER_ERROR sets task frequency to 2 and reports a new
                // TaskRecord as started. Server errors and other throwables only show no_error.
                if (err.errorCode != ApiException.SERVER_ERROR) {
                    presenter.repository.updateTaskFrequency(2)
                    presenter.view?.onTaskStarted(TaskRecord(8, 0, 0, 0))
                } else {
                    g.g.b.b.b.b.I(presenter.app, presenter.app.getString(R.string.no_error))
                }
            } else {
                g.g.b.b.b.b.I(presenter.app, presenter.app.getString(R.string.no_error))
            }
        }) { t ->
            presenter.app.user.integral = t.myIntegral.toLong()
            // The points are saved before the view hears of the submit.
            presenter.repository.saveUser(presenter.app.user)
            // Set before scheduling, so TaskRecordScheduler gets the server's frequency.
            task.frequency = t.frequency
            Observable.create(TaskRecordScheduler(presenter.repository, task))
                    .f(i.a.u.a.b)
                    .c(AndroidSchedulers.mainThread())
                    .subscribeBy(onError = ErrorIgnorer, onNext = ScheduleTaskHandler(presenter))

            presenter.view?.onTaskSubmitted(t)
            presenter.view?.onTaskStarted(task)
        }
    }
}
