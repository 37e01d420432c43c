package base.library.common.util

import app.ads.AdSettings

/** Screen metrics, read from AdSettings when used (CustomApplication fills it in). */
object ScreenInfo {
    val density: Float get() = AdSettings.ratio
    val screenWidth: Int get() = AdSettings.shownCount
}
