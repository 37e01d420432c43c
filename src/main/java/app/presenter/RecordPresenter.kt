/*
 * Loads the two record histories from the API for RecordView. Each method unwraps the server reply
 * through ApiUtil.flatResponse. It then sends the data, or an error, to the view if one is
 * attached.
 */
package app.presenter

import app.network.ApiClient
import app.base.ui.BasePresenter
import app.repository.ProfileMapper
import app.repository.ProfileRepository
import app.view.RecordView
import com.weldeza.main.net.ApiUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

class RecordPresenter : BasePresenter<RecordView>() {
    val repository = ProfileRepository()

    /**
     * flatMap comes after observeOn, so the unwrapping and the view calls both run on the main
     * thread. A failure reported by the server reaches the view's onError the same way a network
     * failure does.
     */
    fun loadPointRecords() {
        // No subscribeOn is applied here, so the request runs wherever the returned observable is
        // scheduled.
        val o = ApiClient.getApi()
                .recordIntegral()
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { ApiUtil.flatResponse(it) }
        o.subscribeBy(
                onError = { view?.onError() },
                onNext = { view?.showPointRecords(it) })
    }

    /**
     * Same pipeline as loadPointRecords, but the step history arrives as TotalRecord items for
     * showStepRecords.
     */
    fun loadStepRecords() {
        val o = ApiClient.getApi()
                .recordStep()
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { ApiUtil.flatResponse(it) }
        o.subscribeBy(
                onError = { view?.onError() },
                onNext = { view?.showStepRecords(it) })
    }
}
