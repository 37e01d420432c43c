package app.core.base

import com.weldeza.whapps.R

/** Attribute arrays of the image widgets (res/values/attrs.xml). */
object Attrs {
    // 0 cover colour, 1 radius, 2 shape (0 circle, 1 rounded rectangle)
    val roundImageView: IntArray get() = R.styleable.RoundImageView
}
