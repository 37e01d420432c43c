package app.splash

/**
 * Carries a numeric API error code; the message defaults to empty.
 */
class ApiException(val code: Int, override var message: String = "") : Throwable(message)
