package app.presenter

/**
 * A failed record insert is ignored and progress is not updated.
 */
val StepRecordErrorIgnorer: (Throwable) -> Unit = {
}
