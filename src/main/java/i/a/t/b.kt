package i.a.t

class b(private val a: () -> Unit) : i.a.r.a {

    /**
     * Adapts a no-argument lambda by invoking it on each run() call.
     */
    override fun run() {
        a()
    }


}
