package base.library.common

import com.weldeza.whapps.R

/** Attribute arrays of the task widgets (res/values/attrs.xml). */
object Styleables {
    // 0 target frequency, 1 description, 2 icon, 3 show right icon, 4 sub-description,
    // 5 current frequency, 6 title
    val taskLayout: IntArray get() = R.styleable.TaskLayout
}
