/*
 * Click listener tied to one tab index; a click turns the record screen's pager to that page.
 */
package app.ui.listeners

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.weldeza.main.ui.activity.RecordActivity
import com.weldeza.whapps.R

class TabClickListener(val position: Int, val activity: RecordActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.findViewById<ViewPager>(R.id.vpUniversal).setCurrentItem(position)
    }
}
