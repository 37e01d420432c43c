/*
 * Shows step totals in a refreshable list, together with their sum. It uses the same presenter
 * setup and refresh pattern as the points screen, but calls loadStepRecords and ignores point
 * records. Results arrive through showStepRecords or onError.
 */
package app.stats.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ui.BaseFragment
import app.base.ui.BasePresenter
import app.presenter.RecordPresenter
import app.reward.PointRecord
import app.reward.TotalRecord
import app.ui.adapters.RecordStepsAdapter
import app.view.BaseView
import app.view.RecordView
import com.weldeza.whapps.R
import kotlinx.android.synthetic.main.fragment_steps.*

class StepsFragment : BaseFragment<RecordView, RecordPresenter>(), BaseView, RecordView {

    companion object {
        const val defaultIndex = 0
    }

    // Given to the adapter when it is created; later data goes through setList.
    private val records = arrayListOf<TotalRecord>()
    private lateinit var adapter: RecordStepsAdapter

    override fun getLayoutResId(): Int {
        return R.layout.fragment_steps
    }

    override fun initViews() {
        adapter = RecordStepsAdapter(records)
        val mLayoutManager = LinearLayoutManager(context)
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL
        rclRecord.setLayoutManager(mLayoutManager)
        rclRecord.setAdapter(adapter)
        presenter?.loadStepRecords()
        // Pull-to-refresh repeats the first step record load.
        rclRecord.setOnRefreshListener {
            presenter?.loadStepRecords()
        }
    }

    override fun createPresenter(): RecordPresenter {
        return RecordPresenter()
    }

    override fun createView(): RecordView {
        return this
    }

    // This screen shows step totals only; point records are ignored.
    override fun showPointRecords(data: List<PointRecord>) {

    }


    // An empty list stops the refresh and shows the tip. A non-empty one shows the list at once, without the delay
    // used on the points screen.
    override fun showStepRecords(data: List<TotalRecord>) {
        if (data.isEmpty()) {
            rclRecord?.finishRefresh()
            showTip(getString(R.string.no_data))
        } else {
            // These two calls use the synthetic views without null checks, so the fragment's view
            // must still exist.
            rlLoading.visibility = View.GONE
            rclRecord.visibility = View.VISIBLE
            rclRecord?.finishRefresh()
            // Sums each record's total; for example, totals of 1200, 800 and 3000 show 5000.
            var totalSteps = 0
            data.forEach {
                totalSteps += it.total
            }
            tvSteps.text = totalSteps.toString()
            adapter.setList(data)
        }
    }

    // Hides only the progress bar and sets the tip text; rlLoading keeps its visibility.
    fun showTip(tip: String){
        prLoading.visibility = View.GONE
        tvTipText.text = tip
    }

    override fun onError() {
        // Skipped when the list view resolves to null.
        rclRecord?.let {
            it.finishRefresh()
            showTip(getString(R.string.no_error))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
