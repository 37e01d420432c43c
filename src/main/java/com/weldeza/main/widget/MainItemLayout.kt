/*
 * A clickable menu tile that inflates its own content and fills it from XML attributes. The init
 * block reads the label, icon size, icon resource and a target total, inflates layout_main_item
 * into this view, and sets the theme's selectable background as its foreground. onFinishInflate
 * then copies those values into the inflated views. setFrequency later shows progress against the
 * target total.
 */
package com.weldeza.main.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.util.ScreenMetrics.density
import com.weldeza.whapps.R

class MainItemLayout @SuppressLint("ResourceType") @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context,
    attributeSet,
    defStyleAttr
) {

    private var text: String = ""

    private var iconRes = R.mipmap.ic_launcher

    private var iconWidth = 0

    private var iconHeight = 0

    private var targetTotal = 0


    init {
        val styledAttributes = context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.MainItemLayout,
            defStyleAttr, 0
        )
        // Missing text becomes an empty string.
        text = styledAttributes.getString(R.styleable.MainItemLayout_itemText).orEmpty()
        // The default is 38 × density rounded, e.g. 114 px at ratio 3.
        iconWidth = styledAttributes.getDimension(
            R.styleable.MainItemLayout_itemIconWidth, ((38f * density) + 0.5f).toInt().toFloat()
        ).toInt()
        iconHeight = styledAttributes.getDimension(
            R.styleable.MainItemLayout_itemIconHeight, ((38f * density) + 0.5f).toInt().toFloat()
        ).toInt()
        // Keeps the launcher icon when no icon attribute is set.
        iconRes = styledAttributes.getResourceId(R.styleable.MainItemLayout_itemIconSrc, iconRes)
        // Defaults to 0 when absent; it is shown as the denominator in setFrequency.
        targetTotal = styledAttributes.getInteger(R.styleable.MainItemLayout_itemTargetTotal, 0)
        styledAttributes.recycle()
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.layout_main_item, this)
        isClickable = true
        isFocusable = true
        // Resolves the theme's selectableItemBackground attribute to a drawable resource so the
        // tile shows touch feedback.
        val attrs = intArrayOf(android.R.attr.selectableItemBackground)
        val typedArray = context.obtainStyledAttributes(attrs)
        val backgroundResource = typedArray.getResourceId(0, 0)
        typedArray.recycle()
        foreground = ContextCompat.getDrawable(context, backgroundResource)
    }

    /**
     * Android calls this only after inflating this view from XML, so a tile built in code never
     * gets its text and icon applied here.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<TextView>(R.id.tvText).text = text
        findViewById<ImageView>(R.id.ivTextIcon).apply {
            (layoutParams as ConstraintLayout.LayoutParams).width = iconWidth
            (layoutParams as ConstraintLayout.LayoutParams).height = iconHeight
        }.setImageResource(iconRes)
    }

    @SuppressLint("SetTextI18n")
    fun setFrequency(frequency : Int) {
        // Negative values leave the counter as it was; e.g. 3 with a target of 5 shows 3/5.
        if (frequency >= 0) {
            findViewById<TextView>(R.id.tvTaskFrequency).visibility = VISIBLE
            findViewById<TextView>(R.id.tvTaskFrequency).text = frequency.toString() + "/" + targetTotal
        }
    }

}
