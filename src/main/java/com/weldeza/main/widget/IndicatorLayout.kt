/*
 * Shows a row of small dot indicators. setIndexCount adds the dots, marks the first one as
 * selected and grows it with a short animation. setIndex moves the selected background from one
 * dot to another. setIndicatorOffset scales the first two dots against each other during a swipe.
 * onLayout places the dots in a fixed-step row whose position is taken from the screen width, not
 * from this view's bounds.
 */
package com.weldeza.main.widget

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import app.util.ScreenMetrics
import com.weldeza.whapps.R

/**
 * 小圆点指示器
 */
class IndicatorLayout : FrameLayout {

    var interval = 0
    var dotCount = 0
    var lastPosition = -1

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * l, t, r and b are ignored, and each child is placed from startX with 7 dp per dot plus a 15
     * dp gap. At density 2 the dots are 14 px wide and each step is 44 px.
     */
    public override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // With two dots (dot, gap, dot) the row is centred on ScreenMetrics.widthPixels / 2.
        var startX = ScreenMetrics.widthPixels / 2 - (7 * ScreenMetrics.density + 0.5f).toInt() -
                (15 * ScreenMetrics.density + 0.5f).toInt() / 2
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val height = child.measuredHeight
            val width = child.measuredWidth
            child.layout(
                startX, ((20 * ScreenMetrics.density + 0.5f).toInt() -
                        (15 * ScreenMetrics.density + 0.5f).toInt()) / 2,
                startX + width, ((20 *
                        ScreenMetrics.density +
                        0.5f).toInt() -
                        (15 * ScreenMetrics.density + 0.5f).toInt()) / 2 + height
            )
            startX += (7 * ScreenMetrics.density + 0.5f).toInt() + (15 * ScreenMetrics.density + 0.5f).toInt()
        }
    }

    fun setIndex(position: Int) {
        // A position at or beyond the child count changes nothing.
        if (position < childCount) {
            getChildAt(position).setBackgroundResource(R.drawable.index_walk_selected)
            // The previous dot gets its unselected background back only if it still exists.
            if (lastPosition >= 0 && childCount > lastPosition) {
                getChildAt(lastPosition).setBackgroundResource(R.drawable.index_walk_pressed)
            }
            lastPosition = position
        }
    }

    fun setIndexCount(count: Int) {
        // Each call appends new dots without removing the old ones.
        dotCount = count
        for (i in 0 until dotCount) {
            val iv = ImageView(context)
            iv.layoutParams = LayoutParams(
                (7 * ScreenMetrics.density + 0.5f).toInt(),
                (7 *
                        ScreenMetrics.density +
                        0.5f).toInt()
            )
            iv.setBackgroundResource(R.drawable.index_walk_pressed)
            addView(iv)
        }
        interval = (15 * ScreenMetrics.density + 0.5f).toInt()

        // count must be at least 1, because the first child is read here without a null check.
        val firstDot = getChildAt(0)
        firstDot.setBackgroundResource(R.drawable.index_walk_selected)

        // The first dot animates to 1.29 times its size over 300 ms.
        val scale = floatArrayOf(1.29f)
        var scaleXHolder =
            PropertyValuesHolder.ofFloat("scaleX", *scale)
        val scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", *scale)
        val animator =
            ObjectAnimator
                .ofPropertyValuesHolder(firstDot, scaleXHolder, scaleYHolder)
                .setDuration(300)
        animator.start()
    }

    fun setIndicatorOffset(offset: Float) {
        // Offsets at the ends of a swipe, or outside 0.001–0.999, leave the scales as they were.
        if (!(offset >= 0.001 && offset <= 0.999)) {
            return
        }
        val scaleDelta: Float
        val maxScaleDelta = 30 / 100f
        val beginDot = getChildAt(0)
        // At least two dots are needed, because the second child is used here.
        val overDot = getChildAt(1)
        // The first dot shrinks from 1.3 toward 1 while the second grows from 1 toward 1.3. An
        // offset of 0.5 gives both a scale of 1.15.
        scaleDelta = offset * maxScaleDelta
        beginDot.scaleX = maxScaleDelta - scaleDelta + 1
        beginDot.scaleY = maxScaleDelta - scaleDelta + 1
        overDot.scaleX = 1 + scaleDelta
        overDot.scaleY = 1 + scaleDelta
    }
}
