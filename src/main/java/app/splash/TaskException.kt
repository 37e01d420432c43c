package app.splash

/**
 * Carries a numeric task error code; the message defaults to empty.
 */
class TaskException(val code: Int, override var message: String = "") : Throwable(message)
