package app.presenter

object IgnoreRewardError : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {

    }
}
