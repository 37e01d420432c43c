package app.presenter

object IgnoreStepError : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {

    }
}
