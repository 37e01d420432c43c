package app.ui

import android.view.View
import app.reward.TatterInfo
import com.weldeza.main.widget.CommodityLayout

// The layout is accepted but not kept; the click passes the commodity given at construction.
class CommodityClickListener(private val commodity: TatterInfo, layout: CommodityLayout, private val action: (TatterInfo) -> Unit) : View.OnClickListener {
    /**
     * Passes the commodity given at construction.
     */
    override fun onClick(v: View?) {
        action(commodity)
    }
}
