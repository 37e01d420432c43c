package app.presenter

/**
 * Discards sign-in load errors; the view is never told.
 */
val SignInErrorIgnorer: (Throwable) -> Unit = {
}
