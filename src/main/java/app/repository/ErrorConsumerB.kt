package app.repository

/**
 * Discards the throwable; nothing is logged or rethrown here.
 */
object ErrorConsumerB : (Throwable) -> Unit {
    override fun invoke(it: Throwable) { }
}
