package com.weldeza.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.weldeza.main.dao.SignIn
import com.weldeza.whapps.R

/**
 * Inflates layout_step_item into this FrameLayout when built, through the three-argument
 * constructor that the shorter ones delegate to.
 */
class StepItemLayout : FrameLayout{
    lateinit var signIn: SignIn

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        addView(View.inflate(context, R.layout.layout_step_item,null))
    }


}
