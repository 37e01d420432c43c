package app.presenter

object SilentErrorHandler : (Throwable) -> Unit {
    /**
     * It drops every throwable, the same as IgnoreErrorHandler and ThrowableNoOp.
     */
    override fun invoke(t: Throwable) {}
}
