package com.weldeza.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.util.ScreenMetrics
import com.weldeza.main.dao.SignIn

/**
 * Lays SignInItemLayout children out in one row of seven 36dp slots, spreading them evenly across
 * the measured width. setSignInData replaces all children with one new item per SignIn, then
 * onLayout runs after RelativeLayout's own layout and moves each item to its slot.
 */
class SignInLayout : RelativeLayout{
    val signInList = ArrayList<SignIn>()

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Half of leftMargin plus marginStart is taken off the measured width.
        val width = measuredWidth - (((this.layoutParams as? MarginLayoutParams?)?.leftMargin ?:0)+ ((this.layoutParams as? MarginLayoutParams)?.marginStart ?:0))/2
        val space = (36 * ScreenMetrics.density+ 0.5f).toInt()
        // At density 3, space is 108 px. With a width of 1080 px and no margins, the gap is (1080
        // - 756) / 6 = 54, so item i starts at x = 162 * i. An eighth item would start past the
        // right edge.
        val gap = (width - space * 7) / 6
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is SignInItemLayout) {
                // Uses the index among all children, so a view of another type still takes up a
                // slot.
                val distance = ((this.layoutParams as? MarginLayoutParams?)?.leftMargin ?:0)/2 + (i* space+ i * gap)
                child.layout(distance, 0, distance + space, measuredHeight)
            }
        }
    }

    fun setSignInData(signData: List<SignIn>) {
        signInList.clear()
        signInList.addAll(signData)
        // Old items are removed before new ones are added, so the views always match signInList
        // one to one.
        removeAllViews()
        signData.forEach {
            val itemLayout = SignInItemLayout(context)
            val width = (36 * ScreenMetrics.density + 0.5f).toInt()
            itemLayout.layoutParams = LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            itemLayout.setSignInData(it)
            addView(itemLayout)
        }
    }
}
