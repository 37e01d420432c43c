package app.repository

/**
 * Discards the Throwable, so errors passed here leave no trace.
 */
internal object ErrorSwallowingAction : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
    }
}
