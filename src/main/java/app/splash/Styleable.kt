package app.splash

import com.weldeza.whapps.R

/** Attribute array of DrawableButton / DrawableTextView (res/values/attrs.xml). */
object Styleable {
    // 0 icon spacing
    val attrs: IntArray get() = R.styleable.DrawableCenter
}
