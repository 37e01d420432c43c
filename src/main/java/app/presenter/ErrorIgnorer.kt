package app.presenter

/**
 * Swallows any error passed to it without reporting.
 */
val ErrorIgnorer: (Throwable) -> Unit = {
}
