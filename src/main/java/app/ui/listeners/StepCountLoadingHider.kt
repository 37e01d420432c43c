/*
 * Runnable posted by StepCountAdLoader; running it removes the step count loading view from
 * layout.
 */
package app.ui.listeners

import android.widget.LinearLayout
import com.weldeza.main.ui.activity.StepCountActivity
import com.weldeza.whapps.R

class StepCountLoadingHider(val activity: StepCountActivity) : Runnable {

    override fun run() {
        activity.findViewById<LinearLayout>(R.id.rlLoading).visibility = LinearLayout.GONE
    }
}
