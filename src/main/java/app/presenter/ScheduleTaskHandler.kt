/*
 * Reports a watering task as finished when its operate time is still ahead and its count is under
 * the limit; otherwise it hides loading.
 */
package app.presenter

import com.weldeza.main.dao.TaskRecord

class ScheduleTaskHandler(private val presenter: WaterTaskPresenter) : (TaskRecord) -> Unit {
    override fun invoke(t: TaskRecord) {
        val now = System.currentTimeMillis()
        val operate = t.operate
        if (now < operate && t.frequency < TaskRecord.WATER_FREQUENCY) {
            t.operate -= now
            presenter.view?.onTaskFinished(t)
        } else {
            presenter.view?.hideLoading()
        }
    }
}
