package app.presenter

import app.splash.TaskException
import com.weldeza.main.dao.TaskRecord
import com.weldeza.whapps.R
import common.util.toast

class TaskErrorHandler(private val presenter: WaterTaskPresenter) :
        (Throwable) -> Unit {
    override fun invoke(err: Throwable) {
        // Only TaskException codes 4097 and 4096 show a message. Any other code (4098, too early)
        // only ends the drink overlay; other errors are dropped silently.
        if (err is TaskException) {
            when (err.code) {
                TaskRecord.COMPLETE_CODE -> {
                    presenter.view?.hideLoading()
                    presenter.view?.showLoading()
                    presenter.app.toast(presenter.app.getString(R.string.share_task_complete))
                }
                TaskRecord.NO_ERROR_CODE -> {
                    presenter.view?.showLoading()
                    presenter.app.toast(presenter.app.getString(R.string.no_error))
                }
                else -> presenter.view?.showLoading()
            }
        }
    }
}
