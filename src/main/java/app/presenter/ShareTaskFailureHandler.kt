package app.presenter

import com.weldeza.main.dao.TaskRecord
import com.weldeza.whapps.R
import common.util.toast

class ShareTaskFailureHandler(private val presenter: ShareTaskPresenter) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        // A failed share sets the share task to its daily limit and still shows the completion toast.
        presenter.repository.updateTaskFrequency(TaskRecord.SHARE_TYPE)
        presenter.app.toast(presenter.app.getString(R.string.share_task_complete))
    }
}
