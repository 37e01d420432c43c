package app.repository

/**
 * Does nothing on completion, for callbacks that need no action.
 */
object EmptyAction : () -> Unit {
    override fun invoke() { }
}
