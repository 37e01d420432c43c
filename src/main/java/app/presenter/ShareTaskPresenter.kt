package app.presenter

import app.base.ui.BasePresenter
import app.repository.StepRepository
import app.view.TaskActionView

class ShareTaskPresenter : BasePresenter<TaskActionView>() {
    /**
     * The share handlers save the user and task state through this repository.
     */
    val contextHolder = StepRepository()
}
