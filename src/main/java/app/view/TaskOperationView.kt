package app.view

import com.weldeza.main.dao.TaskRecord

interface TaskOperationView : BaseView {

    fun showLoading()
    fun hideLoading()
    /**
     * Start, finish and submit callbacks each receive a task, never null.
     */
    fun onTaskStarted(task: TaskRecord)

    fun onTaskFinished(task: TaskRecord)

    fun onTaskSubmitted(task: TaskRecord)




}
