/*
 * View contract for RecordPresenter: the point history, the step history as TotalRecord items, and
 * one error callback.
 */
package app.view

import app.reward.PointRecord
import app.reward.TotalRecord

interface RecordView : BaseView {

    fun showPointRecords(records: List<PointRecord>)

    fun showStepRecords(records: List<TotalRecord>)

    /**
     * Takes no argument, so the error cause is not passed on.
     */
    fun onError()

}
