package app.presenter

object IgnoreStepUploadError : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {

    }
}
