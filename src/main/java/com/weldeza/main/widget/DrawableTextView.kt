/*
 * A TextView that can centre a left or right compound icon with its text. The constructor reads
 * iconSpacing from the DrawableCenter styleable. In onDraw a positive value turns on a horizontal
 * canvas shift that is applied before the TextView draws itself. The two setters attach a left
 * icon with explicit bounds, one of them padded by three pixels.
 */
package com.weldeza.main.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.TextView
import com.weldeza.whapps.R

/**
 * 带图标的textview
 */
class DrawableTextView : TextView {
    private var iconSpacing = 0f

    constructor(context: Context) : this(context, null)
    /**
     * Passes 0 as the default style attribute, so no theme style is applied unless the layout
     * names one.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        val typedArray =
            getContext().obtainStyledAttributes(
                attrs, R.styleable.DrawableCenter,
                defStyle, 0
            )
        // iconSpacing defaults to 0, which disables the centring below.
        iconSpacing = typedArray.getDimension(R.styleable.DrawableCenter_iconSpacing, 0f)
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas?) {
        // Any positive iconSpacing enables centring, and its value plays no further part.
        if (iconSpacing > 0) {
            // Left icon: half of the space left over after text, icon and padding moves the canvas
            // right. Width 200, text 80, icon 16 and padding 4 give 100, so the shift is 50.
            compoundDrawables[0]?.let {
                val textWidth = paint.measureText(text.toString())
                val allWidth = textWidth + it.intrinsicWidth + compoundDrawablePadding
                canvas?.let {
                    it.translate((width - allWidth) / 2, 0f)
                }
            }
            // Right icon: the leftover width is also set as right padding before the shift.
            compoundDrawables[2]?.let {
                val textWidth = paint.measureText(text.toString())
                val allWidth = textWidth + it.intrinsicWidth + compoundDrawablePadding
                setPadding(0, 0, (width - allWidth).toInt(), 0)
                canvas?.let {
                    it.translate((width - allWidth) / 2, 0f)
                }
            }
        }
        super.onDraw(canvas)
    }

    fun setDrawableLeft(res: Int) {
        val drawable = resources.getDrawable(res)
        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(
            0, 0,
            drawable.minimumWidth + 3, drawable.minimumHeight + 3
        )
        setCompoundDrawables(drawable, null, null, null) //设置左图标
    }

    fun setDrawableLeftNot(res: Int) {
        val drawable = resources.getDrawable(res)
        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(
            0, 0,
            drawable.minimumWidth, drawable.minimumHeight
        )
        setCompoundDrawables(drawable, null, null, null) //设置左图标
    }
}
