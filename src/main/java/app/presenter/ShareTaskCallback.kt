/*
 * Handles a successful share result: copies the server's points balance into the app user and the
 * task's frequency into the local record, saves both, and shows a toast before opening the task
 * detail.
 */
package app.presenter

import app.repository.TaskRecordSaver
import com.weldeza.main.dao.TaskRecord
import com.weldeza.whapps.R
import common.util.toast
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import app.repository.IgnoreErrorConsumer

class ShareTaskCallback(
    private val stepCounter: StepCounter,
    private val record: TaskRecord
) : (TaskRecord) -> Unit {
    override fun invoke(task: TaskRecord) {
        // The balance is replaced by the server value, not added to.
        stepCounter.app.user.integral = task.myIntegral.toLong()
        stepCounter.repository.saveUser(stepCounter.app.user)
        val app = stepCounter.app
        app.toast(app.getString(R.string.share_complete))
        record.frequency = task.frequency

        val saving = Observable.create(TaskRecordSaver(stepCounter.repository, record)).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // The detail view opens on the main thread only when the record saver emits; a failed save
        // is ignored and shows nothing.
        saving.subscribeBy(onError = IgnoreErrorConsumer, onNext = {
            stepCounter.view?.showTaskDetail(task)
        })
    }
}
