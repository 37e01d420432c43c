package app.repository

/**
 * Does nothing on completion, for callbacks that need no action.
 */
object TaskCompleteActionC : () -> Unit {
    override fun invoke() { }
}
