package app.view

import app.reward.LotteryInfo
import app.reward.TatterInfo

interface CommodityDetailView : BaseView {

    /**
     * The detail may be null, separately from the showEmpty call.
     */
    fun showDetail(info: LotteryInfo?)

    fun showEmpty()

    fun onError()

    fun showCommodityList(list: List<TatterInfo>)

}
