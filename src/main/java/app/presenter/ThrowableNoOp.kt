package app.presenter

/** Ignores the error. */
object ThrowableNoOp : (Throwable) -> Unit {
    /**
     * Every throwable is swallowed, so the failure leaves no trace or UI change.
     */
    override fun invoke(t: Throwable) {}
}
