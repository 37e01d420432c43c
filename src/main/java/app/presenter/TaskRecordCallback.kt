/*
 * Passes each received TaskRecord to the step counter's view, if one is attached.
 */
package app.presenter

import com.weldeza.main.dao.TaskRecord

class TaskRecordCallback(
    private val stepCounter: StepCounter,
) : (TaskRecord) -> Unit {
    override fun invoke(it: TaskRecord) {
        stepCounter.view?.showTask(it)
    }
}
