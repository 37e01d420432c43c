package app.presenter

import app.splash.ApiException as ApiException2
import com.weldeza.whapps.R
import common.util.toast

class ShareErrorHandler(private val presenter: ShareTaskPresenter) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        // Only ApiException2 with one of these two codes shows a toast. Any other throwable is
        // dropped silently.
        if (t is ApiException2) {
            when (t.code) {
                4096 -> presenter.appContext.toast(presenter.appContext.getString(R.string.no_error))
                4097 -> presenter.appContext.toast(presenter.appContext.getString(R.string.share_task_complete))
                else -> {
                    // ignore other codes
                }
            }
        }
    }
}
