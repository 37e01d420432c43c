package app.repository

/**
 * Discards the Throwable, so errors passed here leave no trace.
 */
internal object ErrorIgnoringConsumer : (Throwable) -> Unit {
    override operator fun invoke(it: Throwable) {
    }
}
