package app.util

import app.ads.AdSettings

/** Screen metrics, read from AdSettings when used (CustomApplication fills it in). */
object ScreenUtils {
    val density: Float get() = AdSettings.ratio
}
