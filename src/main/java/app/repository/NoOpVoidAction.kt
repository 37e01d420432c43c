package app.repository

/**
 * Does nothing, for places that need a no-argument function.
 */
internal object NoOpVoidAction : () -> Unit {
    override fun invoke() {
    }
}
