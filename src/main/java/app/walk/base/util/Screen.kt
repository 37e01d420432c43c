package app.walk.base.util

import app.ads.AdSettings

/** Screen density, read from AdSettings when used (CustomApplication fills it in). */
val screenRatio: Float get() = AdSettings.ratio

/** Screen width in px. */
val screenWidth: Int get() = AdSettings.shownCount
