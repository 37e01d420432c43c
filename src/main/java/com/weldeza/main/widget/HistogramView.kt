/*
 * Draws a bar chart. Y-axis numbers run up the left side, x labels sit under the bars, and one bar
 * is drawn per x label. onSizeChanged stores the view size, and onDraw reads it to lay everything
 * out. onDraw rebuilds the paints, derives the axis origin from the size of the last label in each
 * list, sets the grid step from the height and the number of y labels, and sets the bar gap from
 * the width and the number of x labels. Bar heights are scaled so that one valueInterval equals
 * one gridStep.
 */
package com.weldeza.main.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.View
import app.util.ScreenMetrics
import com.weldeza.whapps.R

class HistogramView : View {

    private lateinit var barPaint: Paint
    private lateinit var linePaint: Paint
    private lateinit var textPaint: Paint
    /**
     * Sizes are scaled by ScreenMetrics.density and rounded to whole pixels with +0.5 and truncation.
     */
    private val textGap = (5 * ScreenMetrics.density + 0.5f).toInt()
    private val leftPadding = (0 * ScreenMetrics.density + 0.5f).toInt()
    /**
     * Recomputed in each onDraw, so this starting value only stands until the first draw.
     */
    private var gridStep = (20 * ScreenMetrics.density + 0.5f).toInt()
    private var groupWidth = (30 * ScreenMetrics.density + 0.5f).toInt()
    private var barWidth = (20 * ScreenMetrics.density + 0.5f).toInt()
    /**
     * Stays at 1000 unless yLabels has at least two entries.
     */
    private var valueInterval = 1000
    private val textSize = (14 * ScreenMetrics.density + 0.5f).toInt()
    private var labelWidth = 0
    private var labelHeight = 0

    private var axisX = 0
    private var axisY = 0
    private lateinit var labelBounds: Rect
    private lateinit var numberBounds: Rect

    private var viewWidth = 0f
    private var viewHeight = 0f

    /**
     * values must have at least as many entries as xLabels, because onDraw reads values[i] for
     * each x label.
     */
    private var values = arrayOf(0, 0, 0, 0, 0).asList()
    private var yLabels = arrayOf(0).asList()
    private var xLabels = arrayOf("").asList()

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        barPaint = Paint()
        barPaint.style = Paint.Style.FILL
        barPaint.strokeWidth = 4f
        barPaint.color = context.resources.getColor(R.color.water_histogram)
        linePaint = Paint()
        linePaint.color = context.resources.getColor(R.color.water_histogram)
        linePaint.isAntiAlias = true
        linePaint.strokeWidth = (2 * ScreenMetrics.density + 0.5f).toInt().toFloat()
        textPaint = Paint()
        textPaint.textSize = textSize.toFloat()
        textPaint.color = context.resources.getColor(R.color.universal_black)
        textPaint.isAntiAlias = true
        textPaint.strokeWidth = 1f

        numberBounds = Rect()
        labelBounds = Rect()

        // yLabels and xLabels must be non-empty, since last() is read here. The last label in each
        // list is taken as its widest.
        val maxLabel = yLabels.last()
        textPaint.getTextBounds(maxLabel.toString(), 0, maxLabel.toString().length, numberBounds)

        val hMaxLabel = xLabels.last()
        textPaint.getTextBounds(hMaxLabel, 0, hMaxLabel.length, labelBounds)
        labelWidth = if (numberBounds.width() > labelBounds.width()) {
            numberBounds
        } else {
            labelBounds
        }.width()

        labelHeight = if (numberBounds.height() > labelBounds.height()) {
            numberBounds
        } else {
            labelBounds

        }.height()

        // The step between the first two y labels sets the scale. If those two labels are equal,
        // the step is zero and the bar top comes out infinite rather than throwing, because the
        // division runs in Double.
        if (yLabels.size >= 2) {
            valueInterval = yLabels.get(1) - yLabels.get(0)
        }
        // The left edge of the plot leaves room for the widest label, the text gap and a further
        // 15 dp.
        axisX = labelWidth + leftPadding + textGap + (15 * ScreenMetrics.density + 0.5f).toInt()
        // The baseline sits high enough above the bottom edge to fit the x labels and a 10 dp
        // margin.
        axisY = (viewHeight - textGap - labelHeight - (10 * ScreenMetrics.density + 0.5f).toInt()).toInt()

        // The height is split evenly per y label, minus 3 dp. For example, 600 px with 5 labels at
        // density 2 gives 120 − 6 = 114.
        gridStep = viewHeight.toInt() / yLabels.size - (3 * ScreenMetrics.density + 0.5f).toInt()
        groupWidth =
            ((viewWidth - axisX - (15 * ScreenMetrics.density + 0.5f).toInt()) / xLabels.size - barWidth).toInt()
        Log.e("TAG","onDraw()")
        // The axis line runs from the first bar's left edge to the end of the last group.
        canvas.drawLine(
            (axisX + groupWidth).toFloat(),
            axisY.toFloat(),
            (axisX + barWidth * values.size + groupWidth * values.size).toFloat(),
            axisY.toFloat(),
            linePaint
        )

        val numberBounds = Rect()
        yLabels.forEachIndexed { i, s ->
            textPaint.getTextBounds(s.toString(), 0, s.toString().length, numberBounds)
            canvas.drawText(
                s.toString(),
                (axisX - numberBounds.width() - textGap).toFloat(),
                (axisY - gridStep * (i + 1)).toFloat() + gridStep,
                textPaint
            )
        }

        xLabels.forEachIndexed { i, s ->
            val labelBounds = Rect()
            textPaint.getTextBounds(s, 0, s.length, labelBounds)
            canvas.drawText(
                s,
                ((axisX + groupWidth * (i + 1) + barWidth * i) +
                        barWidth / 2 -
                        labelBounds.width().toFloat() / 2).toFloat(),
                (axisY + labelBounds.height()).toFloat() + textGap,
                textPaint
            )
            canvas.drawRect(
                (axisX + groupWidth * (i + 1) + barWidth * i).toFloat(),
                (axisY - gridStep * 1.0 / valueInterval * values.get(i)).toFloat(),
                (axisX + groupWidth * (i + 1) + barWidth * i).toFloat() + barWidth,
                axisY.toFloat(),
                barPaint
            )
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Kept for onDraw, which uses these sizes instead of width and height.
        viewHeight = h.toFloat()
        viewWidth = w.toFloat()
    }
}
