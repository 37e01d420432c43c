/*
 * Submits a water task to the server and updates state from the reply. On success it stores the
 * returned points and frequency, schedules the task record in the background and notifies the
 * view. On failure it either restarts the water task locally or shows a toast, depending on the
 * error.
 */
package app.presenter

import app.network.ApiClient
import app.network.ApiException
import app.repository.TaskRecordScheduler
import com.weldeza.main.dao.TaskRecord
import com.weldeza.whapps.R
import com.weldeza.main.net.ApiUtil
import common.util.toast
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import app.repository.IgnoreErrorConsumer

class TaskSubmitHandler(private val presenter: WaterTaskPresenter) :
        (TaskRecord) -> Unit {
    override fun invoke(task: TaskRecord) {

        // observeOn comes before flatMap, so unwrapping and both callbacks run on the main thread,
        // which makes the view calls allowed.
        ApiClient.apiServer.drinkWater()
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { ApiUtil.flatResponse(it) }.subscribeBy(onError = { err ->
            presenter.view?.showLoading()
            if (err is ApiException) {
                // Any ApiException other than SERVER_ERROR, such as DATA_NULL, still updates the
                // water frequency and reports a new water task started with zeroed counters.
                if (err.errorCode != ApiException.SERVER_ERROR) {
                    presenter.repository.updateTaskFrequency(TaskRecord.WATER_TYPE)
                    presenter.view?.onTaskStarted(TaskRecord(TaskRecord.WATER_FREQUENCY, TaskRecord.WATER_TYPE, 0, 0))
                } else {
                    presenter.app.toast(presenter.app.getString(R.string.no_error))
                }
            } else {
                presenter.app.toast(presenter.app.getString(R.string.no_error))
            }
        }) { t ->
            presenter.app.user.integral = t.myIntegral.toLong()
            // The user is saved after the points change so that the stored copy holds the new
            // total.
            presenter.repository.saveUser(presenter.app.user)
            task.frequency = t.frequency
            // Scheduling the record runs on io and its errors are ignored, so the view is notified
            // below without waiting for it.
            Observable.create(TaskRecordScheduler(presenter.repository, task))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onError = IgnoreErrorConsumer, onNext = ScheduleTaskHandler(presenter))

            presenter.view?.onTaskSubmitted(t)
            presenter.view?.onTaskStarted(task)
        }
    }
}
