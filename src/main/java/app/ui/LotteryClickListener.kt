/*
 * Click listener that runs the lottery layout's own callback, only while the layout is idle.
 */
package app.ui

import android.view.View
import com.weldeza.main.widget.LotteryLayout

class LotteryClickListener(private val layout: LotteryLayout) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (layout.isIdle) {
            layout.myOnClickListener?.let {
                it()
            }
        }
    }
}
