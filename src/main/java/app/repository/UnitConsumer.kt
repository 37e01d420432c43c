/*
 * A Kotlin function object that takes Unit and does nothing.
 */
package app.repository

internal object UnitConsumer : (Unit) -> Unit {
    override operator fun invoke(it: Unit) {
    }
}
