/*
 * A Button that can centre a left or right compound icon together with its text. When iconSpacing
 * is positive, onDraw shifts the canvas before the normal Button drawing, so the icon, the
 * drawable padding and the text sit as one centred group. The two setters install a left icon with
 * explicit bounds and differ only in its size.
 */
package com.weldeza.main.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.Button
import com.weldeza.whapps.R

/**
 * 带图标的button
 */
class DrawableButton : Button {
    private var iconSpacing = 0f

    constructor(context: Context) : this(context, null)
    /**
     * Uses buttonStyle as the default style attribute, so the platform button look is kept when no
     * style is given.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, android.R.attr.buttonStyle)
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
        // iconSpacing defaults to 0, which turns the centring in onDraw off.
        iconSpacing = typedArray.getDimension(R.styleable.DrawableCenter_iconSpacing, 0f)
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas?) {
        // Only the sign of iconSpacing matters here. Its size is never used as a distance.
        if (iconSpacing > 0) {
            // Index 0 is the left drawable. For example, width 300, text 100, icon 24 and padding
            // 8 give a 132 px group, so the canvas moves right by (300 − 132) / 2 = 84.
            compoundDrawables[0]?.let {
                val textWidth = paint.measureText(text.toString())
                val allWidth = textWidth + it.intrinsicWidth + compoundDrawablePadding
                canvas?.let {
                    it.translate((width - allWidth) / 2, 0f)
                }
            }
            // Index 2 is the right drawable. Here the right padding first takes up the leftover
            // width, and then the same half-width shift is applied.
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
