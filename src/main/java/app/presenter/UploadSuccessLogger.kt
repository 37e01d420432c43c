package app.presenter

object UploadSuccessLogger : Function1<String, Unit> {
    override fun invoke(it: String) {

    }
}
