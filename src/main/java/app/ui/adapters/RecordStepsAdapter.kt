/*
 * Binds each total record to a row showing its date in medium style for the default locale and its
 * total as plain digits.
 */
package app.ui.adapters

import android.widget.TextView
import app.reward.TotalRecord
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weldeza.whapps.R
import java.text.DateFormat
import java.util.Date
import java.util.Locale

class RecordStepsAdapter(records: MutableList<TotalRecord>) :
    BaseQuickAdapter<TotalRecord, BaseViewHolder>(
        R.layout.layout_record_steps_item,
        records
    ) {

    private val timeFormat = DateFormat.getDateInstance(
        DateFormat.MEDIUM,
        Locale.getDefault()
    )
    private val date = Date()

    override fun convert(holder: BaseViewHolder, item: TotalRecord) {
        val timeTextView = holder.getView<TextView>(R.id.tvTime)
        val stepCountTextView = holder.getView<TextView>(R.id.tvStepCount)

        // The shared Date only carries createTime; format gets the Long back, which DateFormat
        // treats as epoch milliseconds, and a date instance shows no time of day.
        date.time = item.createTime
        timeTextView.text = timeFormat.format(date.time)

        stepCountTextView.text = item.total.toString()

    }
}
