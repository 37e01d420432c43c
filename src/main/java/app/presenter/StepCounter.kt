/*
 * Counts daily steps from the device step sensor and keeps a per-day step record in the
 * repository, alongside the user's running step total. Each sensor event goes to onSensorChanged.
 * It first lets resetIfNewDay roll over to a fresh record when the calendar day has changed, then
 * adds the difference from the stored baseline reading. updateStepRecord stores the record,
 * requests a milestone reward in some step ranges and refreshes the progress view. startRecordTime
 * and the baseline are mirrored in shared preferences, and StepTimerObserver also triggers the
 * rollover from a one-minute timer.
 */
package app.presenter

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import androidx.core.content.edit
import app.base.ui.BasePresenter
import app.repository.TaskRepository
import app.view.TaskView
import com.weldeza.main.dao.StepRecord
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import app.repository.IgnoreErrorConsumer
import app.repository.DoNothingAction

class StepCounter : BasePresenter<TaskView>(), SensorEventListener {

    val repository = TaskRepository()

    var stepRecord: StepRecord? = null
    val milestones = ArrayList<Int>()

    /**
     * This is the start of the current day's record, under the preference key SignInPresenter also
     * reads. The default 0 falls in 1970, so the first day check starts a new record.
     */
    var startRecordTime: Long = sharedPreferences.getLong("start_record_time", 0)
    /**
     * This is the last raw sensor reading and the baseline for the next delta. -1 means there is
     * no baseline, which sends a counted event to the one-step branch.
     */
    private var systemStepCount: Int = sharedPreferences.getInt("step_count_system", -1)

    /**
     * Progress is pushed to the view after a store only while this is true.
     */
    var isActive = false
    var latestStep: Int = 0
    val timer = StepTimerObserver(this)

    override fun onAttach() {
        // Loads the record stored for the current start time and the reward levels, passing them
        // to StoreStepRecord and RewardLevelsCollector. Failures go to IgnoreErrorConsumer.
        val loadSubscribe = repository.getStepRecordByTime(startRecordTime)
        loadSubscribe.subscribeBy(onError = IgnoreErrorConsumer, onNext = StoreStepRecord(this))
        val loadLevelSubscribe = repository.getRewards()
        loadLevelSubscribe.subscribeBy(
                onNext = RewardLevelsCollector(this),
                onError = IgnoreErrorConsumer)
        // check every minute whether a new day has started
        Observable.interval(60, 60, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(timer)
    }

    /**
     * Fetches the rewards for a step milestone and hands them to RewardsConsumer.
     */
    fun showMilestone(frequency: Int) {
        repository.getRewardsByFrequency(frequency)
                .subscribeBy(
                        onError = IgnoreErrorConsumer,
                        onNext = RewardsConsumer)
    }

    fun resetIfNewDay(latestStep: Int) {
        val pre = Calendar.getInstance()
        pre.time = Date(System.currentTimeMillis())
        val cal = Calendar.getInstance()
        cal.time = Date(startRecordTime)
        // Same day means equal year and equal day of year in the default time zone, so 23:59 and
        // 00:01 the next day count as different days.
        val isSameDay = cal.get(Calendar.YEAR) == pre.get(Calendar.YEAR) &&
                cal.get(Calendar.DAY_OF_YEAR) - pre.get(Calendar.DAY_OF_YEAR) == 0
        if (!isSameDay) {
            stepRecord = StepRecord(0, 0, System.currentTimeMillis())
            // Rereads the last saved reading from preferences. onSensorChanged saves the new
            // reading only after this call, so this is still the previous event's value.
            systemStepCount = sharedPreferences.getInt("step_count_system", -1)
            if (systemStepCount >= 0 && latestStep > systemStepCount) {
                // count only a random part of the steps since the last record
                val steps = latestStep - systemStepCount
                // Random.nextInt(steps / 2, steps) lies in [steps/2, steps). For steps = 10 the
                // draw is 5 to 9 and the record gets 1 to 5 steps, while steps = 1 always gives 1.
                val reducedSteps = steps - Random.nextInt(steps / 2, steps)
                stepRecord!!.toDayStep = reducedSteps.toLong()
                // update to user
                app.user.stepCount = latestStep.toLong() - systemStepCount
            } else {
                stepRecord!!.toDayStep = 0
            }
            // reset
            systemStepCount = -1
            // Reset today sign in flag
            val editor = app.getLocalPreferences().edit()
            // Clears the flag that SignInHandler sets to true when a sign-in with levels is
            // recorded.
            editor.putBoolean("today_sign_in", false)
            editor.apply()
            // reset daily tasks and rewards, then refresh the record and the task view
            repository.resetAllTasks().flatMap { repository.restRewardsByFrequency(1) }
                    .subscribeBy(
                            onError = IgnoreErrorConsumer,
                            onNext = {
                                updateStepRecord(stepRecord!!)
                                loadTasks()
                            })
            // store latest record time
            sharedPreferences.edit {
                // startRecordTime is persisted and updated right away, before the asynchronous
                // reset finishes, so the next sensor event or timer tick sees the same day and
                // does not roll over again.
                putLong("start_record_time", stepRecord!!.time)
            }
            startRecordTime = stepRecord!!.time
        }
    }

    fun loadTasks() {
        repository.getAllTaskRecords()
                .subscribeBy(
                        onError = IgnoreErrorConsumer,
                        onNext = {
                            view?.showTasks(it)
                        })
    }

    private fun updateStepRecord(stepRecord: StepRecord) {
        // Picks one milestone by thousand range: 2500 steps gives showMilestone(2000). Below 1000,
        // or from 5100 up, nothing is requested.
        val steps = stepRecord.toDayStep.toInt()
        when {
            1000 <= steps && steps < 2000 -> {
                showMilestone(1000)
            }
            2000 <= steps && steps < 3000 -> {
                showMilestone(2000)
            }
            3000 <= steps && steps < 4000 -> {
                showMilestone(3000)
            }
            4000 <= steps && steps < 5000 -> {
                showMilestone(4000)
            }
            5000 <= steps && steps < 5100 -> {
                showMilestone(5000)
            }
        }
        // The record is stored on every call, whether or not a milestone matched, and the view
        // update runs in the onNext callback.
        repository.insertStepRecord(stepRecord).subscribeBy(
                onError = IgnoreErrorConsumer,
                onComplete = DoNothingAction) {
            if (isActive) {
                view?.showProgress(stepRecord.toDayStep.toInt())
            }
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (event.values.isNotEmpty()) {
            val stepSinceReboot = event.values[0].toInt()
            latestStep = stepSinceReboot
            // This must run before the reading below is saved, because resetIfNewDay reads the
            // previous reading from preferences to size the new day's record.
            resetIfNewDay(stepSinceReboot)
            // remember the latest system step count
            sharedPreferences.edit {
                putInt("step_count_system", event.values[0].toInt())
            }
            when {
                // A zero reading with a positive baseline counts nothing and only redraws the
                // current total.
                stepSinceReboot == 0 && systemStepCount > 0 -> view?.showProgress(stepRecord?.toDayStep?.toInt() ?: 0)
                systemStepCount != stepSinceReboot -> {
                    // On the first counted event with no loaded record, a zero-step record at
                    // startRecordTime is created and stored.
                    if (stepRecord == null) {
                        view?.showProgress(0)
                        stepRecord = StepRecord(0, 0, startRecordTime)
                        updateStepRecord(stepRecord!!)
                    } else {
                        val stepInApp = app.user.stepCount
                        val stepInSystem = systemStepCount
                        // Right after a rollover the baseline is -1, so the day's first event adds
                        // one step through the else branch and then sets the baseline. Otherwise a
                        // baseline of 1200 and a reading of 1250 add 50, and after a reboot a
                        // baseline of 1200 and a reading of 30 add 30.
                        if (stepInApp != null && stepInApp >= 0 && stepInSystem >= 0) {
                            // after a reboot the system count starts again from zero
                            val update = if (stepSinceReboot >= stepInSystem) stepSinceReboot - stepInSystem else stepSinceReboot
                            // update step count for user
                            app.user.stepCount += update
                            stepRecord!!.toDayStep += update.toLong()
                            // store it to database
                            updateStepRecord(stepRecord!!)
                        } else {
                            // Without a usable baseline or user count, each event adds exactly one
                            // step to both totals.
                            app.user.stepCount++
                            stepRecord!!.toDayStep += 1
                            updateStepRecord(stepRecord!!)
                        }
                    }
                    // A step counter's reading is the baseline of its next event. A step detector
                    // (one event a step) keeps none, so its events take the one-step branch.
                    systemStepCount = if (event.sensor?.type == Sensor.TYPE_STEP_COUNTER) stepSinceReboot else -1
                }
                else -> {
                    // A reading equal to the baseline adds nothing and only redraws the total.
                    view?.showProgress(stepRecord?.toDayStep?.toInt() ?: 0)
                    // A detector's baseline is used up here too, or a relaunched step detector
                    // (every reading 1, the stored one too) would never count again.
                    systemStepCount = if (event.sensor?.type == Sensor.TYPE_STEP_COUNTER) stepSinceReboot else -1
                }
            }
        }
    }

    /**
     * Accuracy changes are ignored.
     */
    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
}
