/*
 * Presenter for TaskOperationView that reads the task records from TaskRepository each time a view
 * attaches.
 */
package app.presenter

import app.base.ui.BasePresenter
import app.repository.TaskRepository
import app.view.TaskOperationView
import io.reactivex.rxkotlin.subscribeBy
import app.repository.IgnoreErrorConsumer

/**
 * Loads every task record on attach and hands it to TypeTwoTaskRefresher. Errors are discarded.
 */
class WaterTaskPresenter : BasePresenter<TaskOperationView>() {

    val repository = TaskRepository()

    /**
     * Each attach starts a new read, so attaching twice delivers the records twice to
     * TypeTwoTaskRefresher.
     */
    override fun onAttach() {
        repository.getAllTaskRecords()
                .subscribeBy(onError = IgnoreErrorConsumer, onNext = TypeTwoTaskRefresher(this))
    }
}
