/*
 * Uploads a step record's count and time to the server unless the record falls on the current
 * calendar day; the reply and any errors are ignored.
 */
package app.presenter

import app.network.ApiClient
import app.repository.RewardMapper
import com.weldeza.main.dao.StepRecord
import com.weldeza.main.net.ApiUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import java.util.Calendar
import java.util.Date
import app.repository.IgnoreErrorConsumer

class UploadTodayStep(private val stepCounter: StepCounter) : Function1<StepRecord, Unit> {
    override fun invoke(it: StepRecord) {
        val time = it.time
        val pre = Calendar.getInstance()
        pre.time = Date(System.currentTimeMillis())
        val cal = Calendar.getInstance()
        cal.time = Date(time)
        // Both calendars use the device's default time zone, so a record from late yesterday
        // differs in day of year and uploads. A record from a year's last day, checked on the next
        // year's first day, differs in year and also uploads.
        val isToday = cal.get(Calendar.YEAR) == pre.get(Calendar.YEAR)
                && cal.get(Calendar.DAY_OF_YEAR) - pre.get(Calendar.DAY_OF_YEAR) == 0
        // only a record from a day other than today is uploaded
        if (isToday) return
        val steps = it.toDayStep.toInt()

        val observable = ApiClient.apiServer.recordTodayStep(steps, time)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { ApiUtil.flatResponse(it) }
        observable.subscribeBy(onError = IgnoreErrorConsumer, onNext = IgnoreUploadReply)
    }
}
