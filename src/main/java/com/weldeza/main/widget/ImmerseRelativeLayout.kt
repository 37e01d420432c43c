/*
 * A RelativeLayout that forces its bottom padding to zero before each measure pass and keeps the
 * other three sides.
 */
package com.weldeza.main.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * 整体布局
 */
class ImmerseRelativeLayout : RelativeLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Runs before super.onMeasure, so the measured height never includes a bottom padding.
        setPadding(paddingLeft, paddingTop, paddingRight, 0)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
