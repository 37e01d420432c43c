/*
 * Pairs an integer icon value with text, both reassignable.
 */
package app.reward

data class Prize(var prizeIcon: Int = 0, var prizeString: String = "")
