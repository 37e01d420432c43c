/*
 * No-op completion callback for subscriptions that require an onComplete argument.
 */
package app.repository

object DoNothingAction : () -> Unit {
    override fun invoke() {
        // do nothing
    }
}
