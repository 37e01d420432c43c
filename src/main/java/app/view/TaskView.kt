/*
 * Lets a task screen show one task, its detail, a task list, a count and a progress value.
 */
package app.view

import com.weldeza.main.dao.TaskRecord

/**
 * Screen contract for tasks.
 */
interface TaskView : BaseView {

    fun showTask(task: TaskRecord)

    fun showCount(count: Int)

    fun showProgress(progress: Int)

    fun showTaskDetail(task: TaskRecord)

    fun showTasks(tasks: List<TaskRecord>)


}
