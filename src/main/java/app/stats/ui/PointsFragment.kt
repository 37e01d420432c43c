/*
 * Shows the user's point records in a refreshable list, together with the total points.
 * BaseFragment builds the presenter and the view through createPresenter and createView. initViews
 * sets up the list and asks the presenter for records, and results come back through
 * showPointRecords or onError. Step records are not shown here.
 */
package app.stats.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ui.BaseFragment
import app.base.ui.BasePresenter
import app.presenter.RecordPresenter
import app.repository.DoNothingAction
import app.repository.IgnoreErrorConsumer
import app.repository.UnitConsumer
import app.repository.UserSaver
import app.reward.PointRecord
import app.reward.TotalRecord
import app.ui.adapters.RecordPointsAdapter
import app.view.BaseView
import app.view.RecordView
import com.weldeza.main.CustomApplication
import com.weldeza.whapps.R
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_points.*

class PointsFragment : BaseFragment<RecordView, RecordPresenter>(), BaseView, RecordView {

    companion object {
        const val defaultIndex = 0
    }

    // Given to the adapter when it is created; later data reaches the adapter through setList, not
    // through this list.
    private val records = arrayListOf<PointRecord>()
    // Set in initViews; calling showPointRecords before that throws
    // UninitializedPropertyAccessException.
    private lateinit var adapter: RecordPointsAdapter

    override fun getLayoutResId(): Int {
        return R.layout.fragment_points
    }

    override fun initViews() {
        adapter = RecordPointsAdapter(records)
        val mLayoutManager = LinearLayoutManager(context)
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL
        rclRecord.setLayoutManager(mLayoutManager)
        rclRecord.setAdapter(adapter)
        presenter?.loadPointRecords()
        // Pull-to-refresh repeats the same point record load as the first display.
        rclRecord.setOnRefreshListener {
            presenter?.loadPointRecords()
        }
    }

    override fun createPresenter(): RecordPresenter {
        return RecordPresenter()
    }

    // The fragment itself is the RecordView handed back to the base class.
    override fun createView(): RecordView {
        return this
    }

    // An empty list stops the refresh and shows the no-data tip. A non-empty one fills the list, shows the user's
    // points, saves the user off the main thread and hides the loading view after a delay.
    override fun showPointRecords(data: List<PointRecord>) {
        if (data.isEmpty()){
            rclRecord?.finishRefresh()
            showTip(getString(R.string.no_data))
        } else {
            rclRecord?.finishRefresh()
            adapter.setList(data)
            // A null user or integral shows empty text; an integral of 120 shows "120".
            tvTotalPoints.text = (CustomApplication.getInstance().user?.integral ?: "").toString()
            // The local copy lets the nullable presenter property be smart-cast inside the block.
            val presenter = presenter
            if (presenter != null) {
                // save the current user in the background
                Observable.create<Unit>(UserSaver(presenter.repository, presenter.app.user))
                        .subscribeOn(Schedulers.io())
                        .subscribeBy(IgnoreErrorConsumer, DoNothingAction, UnitConsumer)
            }
            // If rlLoading is null the runnable is never posted, and the list keeps its current
            // visibility.
            rlLoading?.postDelayed(HideLoadingRunnable(this), 200)
        }
    }

    override fun showStepRecords(data: List<TotalRecord>) {

    }

    // Only the progress bar is hidden; rlLoading and rclRecord keep their visibility.
    fun showTip(tip: String){
        prLoading.visibility = View.GONE
        tvTipText.text = tip
    }

    override fun onError() {
        // Runs only while the list view resolves to a view.
        rclRecord?.let {
            it.finishRefresh()
            showTip(getString(R.string.no_error))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
