/*
 * Turns a failed share request into at most one toast. Errors that are not a TaskException always
 * show the no-error string, and TaskException codes map to strings through the when. Unlike
 * ShareCompleteCallback, it leaves stored tasks alone.
 */
package app.presenter

import app.splash.TaskException
import com.weldeza.main.dao.TaskRecord
import com.weldeza.whapps.R
import common.util.toast

class ShareErrorToast(
    private val stepCounter: StepCounter
) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        val app = stepCounter.app
        // Only TaskException codes 4096 and 4097 get a message; any other TaskException code shows
        // no toast.
        val msg = when (t) {
            is TaskException -> when (t.code) {
                TaskRecord.NO_ERROR_CODE -> app.getString(R.string.no_error)
                TaskRecord.COMPLETE_CODE -> app.getString(R.string.share_task_complete)
                else -> null
            }
            else -> app.getString(R.string.no_error)
        }
        msg?.let { app.toast(it) }
    }
}
