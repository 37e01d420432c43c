/*
 * Starts each watering-type task in the list on the view. When its operate time is still ahead and
 * its count is below the limit, it also reports that task finished with the time left.
 */
package app.presenter

import com.weldeza.main.dao.TaskRecord

class TypeTwoTaskRefresher(private val presenter: WaterTaskPresenter) : (List<TaskRecord>) -> Unit {
    override fun invoke(list: List<TaskRecord>) {
        list.forEach { task ->
            when {
                task.type == null -> {
                    // ignore
                }
                task.type == TaskRecord.WATER_TYPE -> {
                    presenter.view?.onTaskStarted(task)
                    val now = System.currentTimeMillis()
                    val operate = task.operate
                    if (now < operate && task.frequency < TaskRecord.WATER_FREQUENCY) {
                        // Changes the record in place to the milliseconds left, so an operate of
                        // now plus 5,000 becomes 5,000.
                        task.operate -= now
                        presenter.view?.onTaskFinished(task)
                    }
                }
                else -> {
                    // ignore other types
                }
            }
        }
    }
}
