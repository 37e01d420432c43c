package app.presenter

import app.repository.EmptyAction
import app.repository.ErrorConsumer
import app.repository.UnitConsumer2
import app.repository.UserSaver

class PointsSyncCallback(
    private val presenter: ClaimPresenter
) : (Int) -> Unit {
    /**
     * The points argument is ignored; the save is started and the empty view is shown without
     * waiting for it.
     */
    override fun invoke(points: Int) {
        // the value is unused; only the unboxing of the balance is done
        presenter.app.user.integral.toLong()
        val saving = i.a.s.e.b.b(UserSaver(presenter.rewardRepository, presenter.app.user)).f(i.a.u.a.b)
        i.a.t.a.a(saving, ErrorConsumer, EmptyAction, UnitConsumer2)
        presenter.view?.showEmpty()
    }
}
