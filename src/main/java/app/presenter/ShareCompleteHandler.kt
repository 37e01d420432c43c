package app.presenter

import app.repository.TaskRecordSaver
import com.weldeza.main.dao.TaskRecord
import com.weldeza.whapps.R
import common.util.toast
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import app.repository.IgnoreErrorConsumer

class ShareCompleteHandler(private val presenter: ShareTaskPresenter, private val task: TaskRecord) : (TaskRecord) -> Unit {
    override fun invoke(it: TaskRecord) {
        // The points come from the emitted record, the server's reply.
        presenter.app.user.integral = it.myIntegral.toLong()
        presenter.repository.saveUser(presenter.app.user)
        // The server's share count goes onto the captured task, which is then stored.
        task.frequency = it.frequency
        Observable.create(TaskRecordSaver(presenter.repository, task)).subscribeOn(Schedulers.io()).subscribeBy(onError = IgnoreErrorConsumer)
        presenter.app.toast(presenter.app.getString(R.string.share_complete))
    }
}
