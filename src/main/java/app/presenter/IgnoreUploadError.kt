package app.presenter

object IgnoreUploadError : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {

    }
}
