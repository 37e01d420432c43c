package app.presenter

import com.weldeza.whapps.R
import common.util.toast

class ShareTaskFailureHandler(private val presenter: ShareTaskPresenter) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        // A failed share resets the frequency to 0 and still shows the completion toast.
        presenter.contextHolder.updateTaskFrequency(0)
        presenter.appContext.toast(presenter.appContext.getString(R.string.share_task_complete))
    }
}
