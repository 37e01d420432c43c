package app.presenter

import app.repository.TaskRecordSaver
import com.weldeza.main.dao.TaskRecord
import com.weldeza.whapps.R

class ShareTaskCallback(
    private val stepCounter: StepCounter,
    private val record: TaskRecord
) : (TaskRecord) -> Unit {
    override fun invoke(task: TaskRecord) {
        // The server's points replace the local balance and are saved before the toast appears.
        stepCounter.app.user.integral = task.myIntegral.toLong()
        stepCounter.repository.saveUser(stepCounter.app.user)
        val app = stepCounter.app
        g.g.b.b.b.b.I(app, app.getString(R.string.share_complete))
        // The server's share count is copied onto the record, and the task detail appears only
        // after that save completes.
        record.frequency = task.frequency

        val saving = i.a.s.e.b.b(TaskRecordSaver(stepCounter.repository, record)).f(i.a.u.a.b)
            .c(i.a.o.a.a.a())
        i.a.t.a.b(saving, null, null, {
            stepCounter.view?.showTaskDetail(task)
        }, 3)
    }
}
