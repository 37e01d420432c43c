/*
 * A LinearLayout that carries a mutable list of TatterInfo items for callers to fill and read. It
 * adds no layout or drawing behaviour of its own.
 */
package com.weldeza.main.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.reward.TatterInfo

class CommodityLayout : LinearLayout {
    var commodities = ArrayList<TatterInfo>()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )
}
