package app.repository

/**
 * Discards the throwable; nothing is logged or rethrown here.
 */
object ErrorConsumer : (Throwable) -> Unit {
    override fun invoke(it: Throwable) { }
}
