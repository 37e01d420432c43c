/*
 * Draws an ImageView's picture, then paints a solid cover color over the parts outside a circle or
 * a rounded rectangle, so the image looks clipped to that shape. Shape, color and corner radius
 * come from XML attributes in initAttributes, and the setters change them later and call
 * invalidate. onDraw rebuilds one reusable Path on each frame from the current size.
 */
package com.weldeza.main.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatImageView
import com.weldeza.whapps.R
import kotlin.math.min

class RoundImageView : AppCompatImageView {
    private lateinit var mPath: Path
    private lateinit var mPaint: Paint
    /**
     * Corner radius in pixels, used only by shape 1.
     */
    private var radius: Int = 0
    /**
     * 0 is circle, 1 is rounded rectangle, and any other value draws no cover.
     */
    private var shape: Int = 0
    private var coverColor: Int = 0

    constructor(context: Context): super(context) {
        initAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        initAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        initAttributes(attrs)
    }

    private fun initAttributes(attrs: AttributeSet?) {
        // The radius defaults to 8dp, which is 24px at density 3.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView)
        shape = typedArray.getInt(R.styleable.RoundImageView_roundShape, 0)
        // The cover defaults to white, so it only hides the corners on a white background.
        coverColor = typedArray.getColor(R.styleable.RoundImageView_roundCoverColor, Color.WHITE)
        radius = typedArray.getDimensionPixelOffset(
            R.styleable.RoundImageView_roundRadius, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics
            ).toInt()
        )
        typedArray.recycle()
        mPaint = Paint()
        mPaint.color = coverColor
        mPaint.isAntiAlias = true
        mPath = Path()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The path is reset on each draw, so shapes from the previous frame and size do not build
        // up.
        mPath.reset()
        when (shape) {
            0 -> {
                val min = min(width, height)
                // This local radius hides the field, so setRadius has no effect on the circle. For
                // a 200x100 view it is 50, a circle centered at (100, 50).
                val radius = min / 2
                // 在画布顶层覆盖一个矩形
                mPath.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CCW)
                // 减去一个圆
                mPath.addCircle(width / 2.toFloat(), height / 2.toFloat(), radius.toFloat(), Path.Direction.CW)
                canvas.drawPath(mPath, mPaint)
            }
            1 -> {
                val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
                // 在画布顶层覆盖一个矩形
                mPath.addRect(rect, Path.Direction.CCW)
                // 减去一个圆角矩形
                mPath.addRoundRect(rect, radius.toFloat(), radius.toFloat(), Path.Direction.CW)
                canvas.drawPath(mPath, mPaint)
            }
            else -> {
                // 防御性编程，当无法识别形状的时候，尽量做最少的事情
            }
        }

    }


    fun setCoverColor(color: Int) {
        this.coverColor = color
        mPaint.color = color
        invalidate()
    }


    fun setRadius(radius: Int) {
        this.radius = radius
        invalidate()
    }


    fun setShape(shape: Int) {
        this.shape = shape
        invalidate()
    }
}
