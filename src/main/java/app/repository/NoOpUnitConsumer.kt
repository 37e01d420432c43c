package app.repository

/**
 * Ignores the value, for places that need a Unit callback.
 */
internal object NoOpUnitConsumer : (Unit) -> Unit {
    override operator fun invoke(it: Unit) {
    }
}
