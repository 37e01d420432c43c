/*
 * Forwards a clicked TaskRecord to the presenter's view and does nothing when the view is null.
 */
package app.presenter

import com.weldeza.main.dao.TaskRecord

class TaskClickHandler(private val presenter: ShareTaskPresenter) :
        (TaskRecord) -> Unit {
    override fun invoke(task: TaskRecord) {
        presenter.view?.onTaskClick(task)
    }
}
