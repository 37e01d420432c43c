package app.repository

/**
 * Does nothing on completion, for callbacks that need no action.
 */
object EmptyActionB : () -> Unit {
    override fun invoke() { }
}
