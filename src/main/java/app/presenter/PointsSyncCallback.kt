package app.presenter

import app.repository.DoNothingAction
import app.repository.IgnoreErrorConsumer
import app.repository.UnitConsumer
import app.repository.UserSaver
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class PointsSyncCallback(
    private val presenter: ClaimPresenter
) : (Int) -> Unit {
    /**
     * The points argument is the balance left; the save is started and the empty view is shown without
     * waiting for it.
     */
    override fun invoke(points: Int) {
        presenter.app.user.integral = points.toLong()
        val saving = Observable.create(UserSaver(presenter.model, presenter.app.user)).subscribeOn(Schedulers.io())
        saving.subscribeBy(IgnoreErrorConsumer, DoNothingAction, UnitConsumer)
        presenter.view?.showEmpty()
    }
}
