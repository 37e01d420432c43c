package app.repository

/**
 * Does nothing, for places that need a no-argument function.
 */
internal object NoOpRunnable : () -> Unit {
    override operator fun invoke() {
    }
}
