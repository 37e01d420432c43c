/*
 * Holds a Reward and an integral count for a reward row, and writes that count into a child
 * TextView as "+N". setIntegralText needs tvIntegral to exist among this layout's children
 * already, for example after inflation from XML, or findViewById returns null and the assignment
 * fails.
 */
package com.weldeza.main.widget

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.weldeza.main.dao.Reward
import com.weldeza.whapps.R

class RewardLinearLayout : LinearLayout {
    var integral = 0
    lateinit var reward: Reward
    var objectAnim: ObjectAnimator? = null

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility == View.VISIBLE) {"可见"
        } else {"不可见"
        }
    }

    @SuppressLint("SetTextI18n")
    fun setIntegralText(integral: Int) {
        this.integral = integral
        val tvIntegral = findViewById<TextView>(R.id.tvIntegral)
        // For example, integral 15 shows "+15" and 0 shows "+0".
        tvIntegral.text = "+$integral"
    }
}
