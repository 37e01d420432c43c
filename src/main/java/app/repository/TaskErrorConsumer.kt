package app.repository

/**
 * Discards the throwable; nothing is logged or rethrown here.
 */
object TaskErrorConsumer : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) { }
}
