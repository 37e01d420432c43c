/*
 * Builds a 3×3 lucky-draw grid whose eight outer cells hold prizes and whose centre cell is a
 * start button, then moves a highlight around the ring. The init block inflates nine cells in
 * row-major order and tags each with its ring position from slotOrder, which also picks its prize.
 * startSpin runs a long linear spin, and spinToPrize replaces it with a short decelerating run
 * that stops on the requested cell. Both animators drive updateHighlight, which enables the one
 * matching cell and records selectedIndex so each run resumes where the last one stopped. isIdle
 * reports whether a run is in progress.
 */
package com.weldeza.main.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.reward.Prize
import app.ui.LotteryClickListener
import app.util.ScreenMetrics.density
import app.util.ScreenMetrics.widthPixels
import com.weldeza.whapps.R
import kotlin.random.Random

class LotteryLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context,
    attributeSet,
    defStyleAttr
) {

    /**
     * Cells on the outer ring; animated values are taken modulo this to get a ring position 0–7.
     */
    private val slotCount = 8

    /**
     * Grid cells, including the centre start button.
     */
    private val itemCount = 9

    /**
     * Ten dp rounded to pixels, e.g. 30 px at density 3; used as outer padding in sizing and
     * layout.
     */
    private val margin = (density * 10f + 0.5f).toInt()

    private var targetIndex = 1

    /**
     * Two dp rounded to pixels, e.g. 6 px at density 3; the gap between cells.
     */
    private val spacing = (2f * density + 0.5f).toInt()

    // 九宫格中每一格对应的奖品下标，-1 为中间的开始按钮
    private val slotOrder = arrayOf(
        0, 1, 2,
        7, -1, 3,
        6, 5, 4
    )

    /**
     * Long spin started by startSpin and cancelled once spinToPrize begins.
     */
    private val startAnim by lazy { ValueAnimator() }

    private val lotteryAnim by lazy { ValueAnimator() }

    /**
     * False from startSpin until lotteryAnim ends or cancelAnimations runs.
     */
    var isIdle = true
        private set

    /**
     * Ring position last highlighted; each new run starts its values here.
     */
    private var selectedIndex = 0

    var myOnClickListener: (() -> Unit)? = null

    /**
     * Called when lotteryAnim finishes; ValueAnimator.cancel also reaches onAnimationEnd, so a
     * cancel triggers it too.
     */
    var animatorEndListener: (() -> Unit)? = null

    /**
     * Indexed by ring position; entries 1 and 6 share the 10-points prize and entries 2 and 7 the
     * 60-points prize, which spinToPrize relies on. An icon of 0 leaves the cell without an icon.
     */
    private var prizes = arrayListOf(
        Prize(0, context.getString(R.string.thank_you_for_drawing)),
        Prize(
            R.mipmap.icon_deduction_points,
            context.getString(R.string.points_levels_10)
        ),
        Prize(
            R.mipmap.icon_deduction_points,
            context.getString(R.string.points_levels_60)
        ),
        Prize(R.mipmap.icon_headset1, context.getString(R.string.commodity_fragments_1)),
        Prize(R.mipmap.icon_headset2, context.getString(R.string.commodity_fragments_2)),
        Prize(R.mipmap.icon_headset3, context.getString(R.string.commodity_fragments_3)),
        Prize(
            R.mipmap.icon_deduction_points,
            context.getString(R.string.points_levels_10)
        ),
        Prize(
            R.mipmap.icon_deduction_points,
            context.getString(R.string.points_levels_60)
        )
    )


    init {
        for (i in 0 until itemCount) {
            val child: LuckyTurntableLayout =
                View.inflate(context, R.layout.layout_lucky_turntable, null) as LuckyTurntableLayout
            // With widthPixels 1080 and density 3, margin is 30 and spacing is 6, so 360 - 6 -
            // 30 - 2 - 30 - 10 = 282 px.
            val cellSize = run {
                var total = (widthPixels / 3) - spacing - margin - spacing / 3
                total -= (density * 10f + 0.5f).toInt()
                total -= (density * 10f + 0.5f).toInt() / 3
                total
            }
            // Disabled means not highlighted; updateHighlight enables one cell at a time.
            child.isEnabled = false
            child.layoutParams = LayoutParams(cellSize, cellSize)
            child.index = slotOrder[i]
            val tvTipText = child.findViewById<TextView>(R.id.tvTipText)
            val ivIcon = child.findViewById<ImageView>(R.id.ivIcon)
            // The centre prize cell is dropped and a start button is added instead, so child 4 is
            // always the button, which updateHighlight skips.
            if (i == 4) {
                val childStartButton = View.inflate(
                    context,
                    R.layout.layout_start_lottery,
                    null
                ) as LuckyTurntableLayout
                childStartButton.layoutParams = LayoutParams(cellSize, cellSize)
                childStartButton.setOnClickListener(LotteryClickListener(this))
                childStartButton.index = slotOrder[i]
                addView(childStartButton)
            } else {
                val prize = prizes[child.index]
                tvTipText.text = prize.prizeString
                prize.prizeIcon.takeIf { it != 0 }?.let { ivIcon.setImageResource(it) }
                addView(child)
            }
        }
    }

    fun startSpin() {
        isIdle = false
        startAnim.apply {
            // Runs from the current cell to 800, which is 100 laps in 60 s, or about 75 ms per
            // cell.
            setIntValues(selectedIndex, slotCount * 100)
            duration = 60000
            interpolator = LinearInterpolator()
            // Clearing old update listeners keeps repeated calls from stacking highlight updates.
            removeAllUpdateListeners()
            start()
            addUpdateListener {
                val raw = it.animatedValue as Int
                updateHighlight(
                    this@LotteryLayout,
                    "startAnim",
                    raw % slotCount
                )

            }
        }
    }

    /**
     * Expects a 1-based ring position from 1 to 8. Example: index 3 gives 2, which may be swapped
     * to 7; the run then goes from selectedIndex to 16 + 7 = 23, and 23 % 8 = 7 is the last cell
     * lit.
     */
    fun spinToPrize(index: Int) {
        targetIndex = index
        targetIndex -= 1 // 将序号转为索引
        if (targetIndex == 1 || targetIndex == 2) {
            // 随机换到奖品相同的另一格
            targetIndex = if (Random.nextBoolean()) targetIndex + 5 else targetIndex
        }
        lotteryAnim.apply {
            // Ending at 16 + target always lands on the target after more than one full lap, since
            // selectedIndex is at most 7.
            setIntValues(selectedIndex, slotCount * 2 + targetIndex)
            duration = 2000
            interpolator = DecelerateInterpolator()
            removeAllUpdateListeners()
            // Removing old listeners before adding one below keeps a single end callback per run.
            removeAllListeners()
            addUpdateListener {
                val raw = it.animatedValue as Int
                updateHighlight(this@LotteryLayout, "lotteryAnim", raw % slotCount)
            }
            start()
        }
        // Stops the long spin so only lotteryAnim moves the highlight from here on.
        startAnim.cancel()
        lotteryAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                isIdle = true
                animatorEndListener?.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}
        })

    }

    /**
     * Stops both runs and marks the view idle; if lotteryAnim was running, its end listener also
     * fires.
     */
    fun cancelAnimations() {
        startAnim.cancel()
        lotteryAnim.cancel()
        isIdle = true
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Top of the first row is half of ten dp plus spacing and margin, e.g. 15 + 6 + 30 = 51 px
        // at density 3.
        var startTop = (density * 10f + 0.5f).toInt() / 2 + (spacing + margin)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // 每行 3 格
            val column = i % 3
            // At density 3 (cell 282, spacing 6, margin 30) the offset term is 47, which gives x =
            // 53, 341 and 629 for the three columns.
            val x = child.measuredWidth * column + ((column + 1) * spacing + (margin / 1.7 + margin).toInt())
            val y = startTop
            if (child is LuckyTurntableLayout) {
                child.layout(x, y, child.measuredWidth + x, child.measuredHeight + y)
            }
            if (column == 2) {
                // i / 2 yields 1 after the first row and 2 after the second, so the next top moves
                // one or two cells down plus gaps, e.g. 339 px for the second row; the value set
                // after the last row is not read.
                val row = i / 2
                startTop = (density * 10f + 0.5f).toInt() / 2 +
                        (child.measuredHeight * row + (row + 1) * spacing + margin)
            }
        }
    }

    /**
     * Sizes itself from the screen width, not the measure specs, after super.onMeasure has
     * measured the children at their fixed cell size. At width 1080 and density 3 the height is 24
     * + 351 × 3 = 1077 px before margins.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val cellWidth = widthPixels / 3
        val totalHeight = spacing * 4 + (cellWidth - spacing - spacing / 2) * 3
        setMeasuredDimension(
            widthPixels - ((layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) - ((layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0),
            totalHeight - ((layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) - (((layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) / 1.22).toInt()
        )
    }

    companion object {

        /**
         * Only the cell whose index equals realIndex is enabled; child 4, the start button, is
         * skipped, and index -1 never matches.
         */
        private fun updateHighlight(
            root: LotteryLayout,
            where: String,
            realIndex: Int
        ) {
            root.selectedIndex = realIndex
            for (i in 0 until root.childCount) {
                if (i == 4) continue
                val item = root.getChildAt(i) as LuckyTurntableLayout
                if (item.index == realIndex) {
                    item.isEnabled = true
                } else {
                    item.isEnabled = false
                }
            }
        }

    }

}
