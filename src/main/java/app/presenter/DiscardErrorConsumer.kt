package app.presenter

/**
 * Error callback for streams whose failures need no handling.
 */
object DiscardErrorConsumer : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        // ignore
    }
}
