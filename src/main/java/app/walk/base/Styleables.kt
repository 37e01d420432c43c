package app.walk.base

import com.weldeza.whapps.R

/** Attribute arrays of the home-screen widgets (res/values/attrs.xml). */
object Styleables {
    // 0 icon height, 1 icon, 2 icon width, 3 target total, 4 text
    val MainItemLayout: IntArray get() = R.styleable.MainItemLayout
}
