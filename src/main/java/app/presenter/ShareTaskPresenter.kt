/*
 * Presenter whose task repository the share handlers use to store their results.
 */
package app.presenter

import app.base.ui.BasePresenter
import app.repository.TaskRepository
import app.view.TaskActionView

class ShareTaskPresenter : BasePresenter<TaskActionView>() {
    val repository = TaskRepository()
}
