package app.presenter

/** Ignores the error. */
object IgnoreErrorHandler : (Throwable) -> Unit {
    /**
     * UserPresenter passes this as the error handler when it saves the user.
     */
    override fun invoke(t: Throwable) {}
}
