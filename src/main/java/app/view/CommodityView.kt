package app.view

import app.reward.PointRecord
import app.reward.TotalRecord

interface CommodityView : BaseView {

    fun showCommodities(commodities: List<PointRecord>)

    fun showCategories(categories: List<TotalRecord>)

    /**
     * Takes no argument, so the error cause is not passed on.
     */
    fun onError()

}
