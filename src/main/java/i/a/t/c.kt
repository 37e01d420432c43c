package i.a.t

class c(private val a: (Any?) -> Unit) : i.a.r.c<Any?> {

    /**
     * Forwards the received value to the lambda unchanged, including null.
     */
    override fun a(t: Any?) {
        a.invoke(t)
    }

}
