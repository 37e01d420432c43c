/*
 * Adapts a Kotlin no-argument function to an RxJava Action by calling it in run.
 */
package i.a.t

class b(private val function: () -> Unit) : io.reactivex.functions.Action {

    override fun run() {
        function()
    }


}
