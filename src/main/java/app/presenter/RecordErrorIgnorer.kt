package app.presenter

/**
 * A failed reward reset skips the record update and the task reload.
 */
val RecordErrorIgnorer: (Throwable) -> Unit = {
}
