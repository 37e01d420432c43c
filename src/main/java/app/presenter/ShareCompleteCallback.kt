package app.presenter

import com.weldeza.whapps.R
import common.util.toast

class ShareCompleteCallback(
    private val stepCounter: StepCounter
) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        // On error, the frequency is reset to 0 and the tasks reloaded before the toast.
        stepCounter.repository.updateTaskFrequency(0)
        stepCounter.loadTasks()
        val app = stepCounter.app
        app.toast(app.getString(R.string.share_task_complete))
    }
}
