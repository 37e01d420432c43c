package app.presenter

import com.weldeza.main.dao.TaskRecord
import com.weldeza.whapps.R
import common.util.toast

class ShareCompleteCallback(
    private val stepCounter: StepCounter
) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        // On error, the share task (type 0) is set to its daily limit, and the tasks are reloaded
        // once that is stored; the toast shows at once.
        stepCounter.repository.updateTaskFrequency(TaskRecord.SHARE_TYPE) { stepCounter.loadTasks() }
        val app = stepCounter.app
        app.toast(app.getString(R.string.share_task_complete))
    }
}
