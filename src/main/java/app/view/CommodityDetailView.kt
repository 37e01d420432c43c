package app.view

import app.reward.LotteryInfo
import app.reward.TatterInfo

interface CommodityDetailView : BaseView {

    /**
     * Gets the draw result; a failed draw goes to showEmpty instead.
     */
    fun showDetail(info: LotteryInfo)

    fun showEmpty()

    fun onError()

    fun showCommodityList(list: List<TatterInfo>)

}
