package app.presenter

/**
 * Completion of the record insert needs no action.
 */
val StepRecordNoOpAction: () -> Unit = {
}
