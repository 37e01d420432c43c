/*
 * Feeds a pager indicator with the record screen's tab views and a line indicator. The tab count
 * comes from tabTitles while each title view comes from pagerTitleView at the same index, so the
 * activity must hold at least as many title views as titles.
 */
package app.ui.listeners

import android.content.Context
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import com.weldeza.main.repository.ApiServer
import com.weldeza.main.ui.activity.RecordActivity
import com.weldeza.whapps.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class RecordIndicatorAdapter(val activity: RecordActivity) : CommonNavigatorAdapter() {

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        // Views are prebuilt by the activity and returned as they are, not created from the given
        // context.
        return activity.pagerTitleView[index]
    }

    override fun getCount(): Int {
        return activity.tabTitles.size
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        // An accelerating start and a decelerating end with factor 2 make the line's two edges
        // move at different rates when sliding between tabs.
        indicator.startInterpolator = AccelerateInterpolator()
        indicator.endInterpolator = DecelerateInterpolator(2.0f)
        indicator.lineHeight = ApiServer.CommonUtil.dpToPx(context, 0.0).toFloat()
        indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
        indicator.setColors(ContextCompat.getColor(context, R.color.color363333))
        return indicator
    }

}
