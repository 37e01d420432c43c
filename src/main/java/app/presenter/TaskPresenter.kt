package app.presenter

import app.network.ApiServiceManager
import app.base.ui.BasePresenter
import app.repository.ObservableCreateMapperB
import app.repository.ProfileMapper
import app.repository.ProfileRepositoryB
import app.view.CommodityView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

class TaskPresenter : BasePresenter<CommodityView>() {
    val stepRepo = ProfileRepositoryB()

    fun loadTasks() {
        // No subscribeOn is applied here, so the request runs wherever the returned observable is
        // scheduled.
        val o = ApiServiceManager.getApiService()
                .recordIntegral()
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(ProfileMapper.instance)
        o.subscribeBy(
                onError = { view?.onError() },
                onNext = { view?.showCommodities(it) })
    }

    fun loadSteps() {
        val o = ApiServiceManager.getApiService()
                .recordStep()
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(ObservableCreateMapperB.instance)
        o.subscribeBy(
                onError = { view?.onError() },
                onNext = { view?.showCategories(it) })
    }
}
