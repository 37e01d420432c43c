package app.presenter

object IgnoreSaveError : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {

    }
}
