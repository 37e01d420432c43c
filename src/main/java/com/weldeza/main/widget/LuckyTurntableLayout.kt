/*
 * A linear layout that carries its ring position, which LotteryLayout sets and compares when
 * highlighting cells.
 */
package com.weldeza.main.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class LuckyTurntableLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context,
    attributeSet,
    defStyleAttr
) {

    var index = 0

}
