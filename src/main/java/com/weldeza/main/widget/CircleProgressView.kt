/*
 * Shows a text label, such as a countdown in seconds, with a stroked arc drawn over it that starts
 * at the top of the view and runs clockwise. setProgress turns a 0–200 value into progressAngle
 * and asks for a redraw. onDraw then reads that angle on the next pass. The arc colour is looked
 * up once in each constructor.
 */
package com.weldeza.main.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.TextView
import app.util.ScreenMetrics
import com.weldeza.whapps.R

@SuppressLint("AppCompatCustomView")
class CircleProgressView : TextView {
    private val paint = Paint()
    private val arcBounds = RectF()
    private var progressAngle = 0f
    /**
     * Four density-scaled pixels rounded to a whole pixel, for example 4 × 2.75 + 0.5 = 11.5,
     * truncated to 11.
     */
    private val strokeWidth = (4 * ScreenMetrics.density + 0.5f).toInt().toFloat() //圆弧厚度

    /**
     * A val with no initializer, so each of the three constructors must assign it.
     */
    private val normalColor: Int //空白颜色

    private fun setProgress(progress: Float) {
        // A value of 200 maps to a full circle: progress 100 gives 180 degrees and 50 gives 90.
        progressAngle = progress * 360 / 200
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.style = Paint.Style.STROKE //空心圆
        paint.strokeWidth = strokeWidth //设置圆环厚度
        paint.isAntiAlias = true
        paint.strokeCap = Paint.Cap.ROUND //设置线帽为圆形
        paint.color = normalColor

        arcBounds.set(
            paddingRight - strokeWidth, paddingRight - strokeWidth,
            width - paddingRight + strokeWidth,
            width - paddingRight + strokeWidth
        )
        // Drawn after super.onDraw so the arc lies on top of the text. A start angle of -90 is
        // twelve o'clock.
        canvas.drawArc(arcBounds, -90f, progressAngle, false, paint)
    }

    @SuppressLint("SetTextI18n")
    fun setIntText(leftSeconds: Int) {
        // A negative count leaves the current text unchanged, and 5 is shown as "5s".
        if (leftSeconds >= 0) {
            text = "$leftSeconds" + "s"
        }
    }

    constructor(context: Context) : super(context) {
        normalColor = context.resources.getColor(R.color.tab_normal_color)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        normalColor = context.resources.getColor(R.color.tab_normal_color)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        normalColor = context.resources.getColor(R.color.tab_normal_color)
    }
}
