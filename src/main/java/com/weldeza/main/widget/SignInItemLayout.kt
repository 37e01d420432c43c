package com.weldeza.main.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.weldeza.main.dao.SignIn
import com.weldeza.whapps.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Inflates layout_sign_in_item and fills it from one SignIn: its levels go into tvSign, its
 * localTime into tvDate, and its status decides the icon and background. The view must be built
 * through the three-argument constructor chain, so the child views exist before setSignInData
 * looks them up.
 */
class SignInItemLayout : FrameLayout {
    lateinit var signIn: SignIn

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Inflating with a null root and then calling addView wraps the item layout in this
        // FrameLayout.
        addView(View.inflate(context, R.layout.layout_sign_in_item,null))
    }

    @SuppressLint("SetTextI18n", "SimpleDateFormat")
    fun setSignInData(signIn: SignIn) {
        this.signIn = signIn
        // With status 368 the face is made fully opaque, the checked-in icon is shown and the
        // complete background is set.
        if (signIn.status == 368) {
            val ivFace = findViewById<ImageView>(R.id.ivFace)
            ivFace.alpha = 1.0f
            findViewById<ImageView>(R.id.ivFace).setImageResource(R.mipmap.icon_checked_in)
            val llItem = findViewById<LinearLayout>(R.id.llItem)
            llItem.background = context.getDrawable(R.drawable.bg_sign_in_item_complete)
        }
        val today: Calendar = Calendar.getInstance()
        val now = System.currentTimeMillis()
        today.time = Date(now)
        val signInDay: Calendar = Calendar.getInstance()
        signInDay.time = Date(signIn.localTime)
        // Today means the same calendar year and day of year in the device's default time zone.
        // Equal day numbers in different years do not count.
        if (signInDay[Calendar.YEAR] == today[Calendar.YEAR] && signInDay[Calendar.DAY_OF_YEAR] - today[Calendar.DAY_OF_YEAR] == 0) {
            val ivFace = findViewById<ImageView>(R.id.ivFace)
            ivFace.alpha = 1.0f
            val tvDate = findViewById<TextView>(R.id.tvDate)
            tvDate.text = context.getString(R.string.today)
            // For an item that is today and has status 368, the complete background set above is
            // kept. Only other statuses get the today background and white text.
            if (signIn.status != 368) {
                val tvSign = findViewById<TextView>(R.id.tvSign)
                tvSign.setTextColor(ContextCompat.getColor(context, R.color.white))
                val llItem = findViewById<LinearLayout>(R.id.llItem)
                llItem.background = context.getDrawable(R.drawable.bg_sign_in_item_today)
            }
        } else {
            val tvDate = findViewById<TextView>(R.id.tvDate)
            // For example, a localTime on 5 March shows "03.05". The pattern has no year.
            tvDate.text = SimpleDateFormat("MM.dd").format(Date(signIn.localTime))
        }
        val tvSign = findViewById<TextView>(R.id.tvSign)
        // Set last and on every path, so each call refreshes the number.
        tvSign.text = "${signIn.levels}"
    }
}
