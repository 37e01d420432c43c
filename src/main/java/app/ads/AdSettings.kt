package app.ads

/**
 * Process-wide settings that start off: disabled, zero ratio, zero limits and zero shown.
 */
object AdSettings {
    var enabled = false
    var ratio = 0.0f
    var maxCount = 0
    var shownCount = 0

    /** Screen width in px. */
    val screenWidth get() = shownCount

    /** Screen density: dp to px factor. */
    val px2dp get() = ratio
}
