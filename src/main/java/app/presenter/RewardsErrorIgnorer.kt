package app.presenter

/**
 * Discards errors from the milestone reward lookup.
 */
val RewardsErrorIgnorer: (Throwable) -> Unit = {
}
