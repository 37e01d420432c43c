package app.presenter

object IgnoreLoginError : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {

    }
}
