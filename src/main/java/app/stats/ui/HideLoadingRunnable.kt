/*
 * Swaps the points screen's loading view for its record list; views that resolve to null are
 * skipped.
 */
package app.stats.ui

import android.view.View
import kotlinx.android.synthetic.main.fragment_points.*

class HideLoadingRunnable(val fragment: PointsFragment): Runnable {

    override fun run() {
        fragment.rlLoading?.visibility = View.GONE
        fragment.rclRecord?.visibility = View.VISIBLE
    }

}
