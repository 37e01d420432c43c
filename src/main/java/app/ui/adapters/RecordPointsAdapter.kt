/*
 * Lists point records as rows showing their time, a localized label for the activity type, and a
 * signed point amount. Only items of the one registered type are filled in, and one Date and one
 * formatter are reused across all rows.
 */
package app.ui.adapters

import android.annotation.SuppressLint
import android.widget.TextView
import app.reward.PointRecord
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weldeza.whapps.R
import java.text.DateFormat
import java.util.Date
import java.util.Locale

class RecordPointsAdapter(records: MutableList<PointRecord>) :
    BaseMultiItemQuickAdapter<PointRecord, BaseViewHolder>(
        records
    ) {
    @SuppressLint("SimpleDateFormat")
    private val timeFormat = DateFormat.getDateTimeInstance(
        DateFormat.MEDIUM,
        DateFormat.MEDIUM,
        Locale.getDefault()
    )
    /**
     * Holds each record's createTime; format receives the Long back out of it, which DateFormat
     * accepts as epoch milliseconds.
     */
    private val date = Date()

    init {
        // 注册多类型View
        addItemType(288, R.layout.layout_record_points_item)
    }

    override fun convert(holder: BaseViewHolder, item: PointRecord) {
        // 288：积分记录条目类型
        if (item.itemType == 288) {
            val timeTextView = holder.getView<TextView>(R.id.tvTime)
            val typeTextView = holder.getView<TextView>(R.id.tvType)
            val incomeTextView = holder.getView<TextView>(R.id.tvIncome)

            date.time = item.createTime
            timeTextView.text = timeFormat.format(date.time)


            var type = ""
            var income = ""

            // Unknown types leave the label empty; only "lottery" sets a spent amount.
            when(item.type){
                "drink"->
                    type=context.getString(R.string.record_points_water)

                "share"->
                    type=context.getString(R.string.record_points_share)

                "sign"->
                    type=context.getString(R.string.record_points_sign_in)

                "walk"->
                    type=context.getString(R.string.record_points_step)

                "video"->
                    type=context.getString(R.string.record_points_video)

                "lottery"->{
                    type=context.getString(R.string.record_points_exchange)
                    income="-${item.spent}"
                }
            }

            typeTextView.text=type
            // Because the spent value gets a "-" prefix, a lottery record always shows it, e.g.
            // spent 50 shows -50; every other type, e.g. income 20, shows +20.
            incomeTextView.text=if (income.isNotEmpty()) income else "+${item.income}"
        }

    }
}
