/*
 * Runnable posted by WaterAdLoader; running it removes the water screen's loading view from
 * layout.
 */
package app.ui.listeners

import android.widget.LinearLayout
import com.weldeza.main.ui.activity.WaterActivity
import com.weldeza.whapps.R

class WaterLoadingHider(val activity: WaterActivity) : Runnable {

    override fun run() {
        activity.findViewById<LinearLayout>(R.id.rlLoading).visibility = LinearLayout.GONE
    }
}
