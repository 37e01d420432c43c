/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, passing every value through, null
 * included.
 */
package i.a.t

class c(private val function: (Any?) -> Unit) : io.reactivex.functions.Consumer<Any?> {

    override fun accept(t: Any?) {
        function.invoke(t)
    }

}
