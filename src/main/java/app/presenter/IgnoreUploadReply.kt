/*
 * Callback that accepts an upload reply string and discards it with no effect.
 */
package app.presenter

object IgnoreUploadReply : Function1<String, Unit> {
    override fun invoke(it: String) {

    }
}
