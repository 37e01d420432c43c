package app.repository

/**
 * Does nothing, for places that need a no-argument function.
 */
internal object NoOpFunction : () -> Unit {
    override operator fun invoke() {
    }
}
