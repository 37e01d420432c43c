package app.presenter

/**
 * A failed sign-in update skips the reload of sign-in days.
 */
val SignInSaveErrorIgnorer: (Throwable) -> Unit = {
}
