package app.presenter

/**
 * Completion of the sign-in load needs no action.
 */
val SignInNoOpAction: () -> Unit = {
}
