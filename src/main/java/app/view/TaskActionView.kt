/*
 * View contract that receives a task click; the task may be null.
 */
package app.view

import com.weldeza.main.dao.TaskRecord

interface TaskActionView : BaseView {

    fun onTaskClick(task: TaskRecord?)

}
