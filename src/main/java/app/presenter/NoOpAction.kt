package app.presenter

/** Does nothing. */
object NoOpAction : () -> Unit {
    /**
     * Invoking it has no effect, so completion triggers nothing further.
     */
    override fun invoke() {}
}
