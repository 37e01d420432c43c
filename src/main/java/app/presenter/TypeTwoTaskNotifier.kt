/*
 * Passes each watering-type task in a list to the view's onTaskStarted, skipping records whose
 * type is null or any other value.
 */
package app.presenter

import com.weldeza.main.dao.TaskRecord

class TypeTwoTaskNotifier(private val presenter: WaterTaskPresenter) : (List<TaskRecord>) -> Unit {
    override fun invoke(list: List<TaskRecord>) {
        // Tasks go to the view in list order; with no view attached, nothing happens.
        list.forEach { task ->
            when {
                task.type == null -> {
                    // ignore
                }
                task.type == TaskRecord.WATER_TYPE -> presenter.view?.onTaskStarted(task)
                else -> {
                    // ignore other types
                }
            }
        }
    }
}
