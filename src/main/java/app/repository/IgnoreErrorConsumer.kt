/*
 * Error callback that drops the throwable, so a failure triggers nothing further.
 */
package app.repository

object IgnoreErrorConsumer : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        // ignore
    }
}
