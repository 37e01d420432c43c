package app.presenter

/**
 * Error callback for streams whose failures need no handling.
 */
object NoOpErrorConsumer : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        // do nothing.
    }
}
