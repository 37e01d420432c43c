package app.repository

/**
 * Does nothing with the value, for callbacks that need no action.
 */
object UnitConsumer2 : (Unit) -> Unit {
    override fun invoke(it: Unit) { }
}
