package app.presenter

import app.splash.TaskException
import com.weldeza.main.dao.TaskRecord
import com.weldeza.whapps.R
import common.util.toast

class ShareErrorHandler(private val presenter: ShareTaskPresenter) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        // 4097 shows that today's shares are done; every other failure shows the error toast.
        if (t is TaskException && t.code == TaskRecord.COMPLETE_CODE) {
            presenter.app.toast(presenter.app.getString(R.string.share_task_complete))
        } else {
            presenter.app.toast(presenter.app.getString(R.string.no_error))
        }
    }
}
