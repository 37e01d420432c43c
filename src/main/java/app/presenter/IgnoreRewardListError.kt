package app.presenter

object IgnoreRewardListError : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {

    }
}
