package app.presenter

/** Ignores the emitted value. */
object LongNoOp : (Long) -> Unit {
    /**
     * This is passed after the user insertion, whose Long result is not needed.
     */
    override fun invoke(id: Long) {}
}
