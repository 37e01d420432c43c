package app.repository

/**
 * Ignores the value, for places that need a Unit callback.
 */
internal object NoOpAction : (Unit) -> Unit {
    override fun invoke(it: Unit) {
    }
}
