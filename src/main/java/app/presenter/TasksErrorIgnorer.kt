package app.presenter

/**
 * Task load errors leave the task view unchanged.
 */
val TasksErrorIgnorer: (Throwable) -> Unit = {
}
