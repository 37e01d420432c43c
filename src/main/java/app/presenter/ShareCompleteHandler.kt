package app.presenter

import com.weldeza.main.dao.TaskRecord
import com.weldeza.whapps.R
import common.util.toast

class ShareCompleteHandler(private val presenter: ShareTaskPresenter, private val task: TaskRecord) : (TaskRecord) -> Unit {
    override fun invoke(it: TaskRecord) {
        // The points come from the captured task, not from the emitted record.
        presenter.appContext.user.integral = task.myIntegral.toLong()
        presenter.contextHolder.saveUser(presenter.appContext.user)
        // This changes the emitted record, not the user that is saved.
        it.frequency = task.frequency
        presenter.contextHolder.saveUser(presenter.appContext.user)
        presenter.appContext.toast(presenter.appContext.getString(R.string.share_complete))
    }
}
