/*
 * Stores each step record on the step counter, replacing the previous one.
 */
package app.presenter

import com.weldeza.main.dao.StepRecord

class StoreStepRecord(private val stepCounter: StepCounter) : Function1<StepRecord, Unit> {
    override fun invoke(it: StepRecord) {
        stepCounter.stepRecord = it
    }
}
