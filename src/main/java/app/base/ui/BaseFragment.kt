/*
 * Base fragment that puts each subclass layout inside a shared frame with an action bar that
 * starts hidden, and pairs the fragment with a presenter. onCreateView inflates the frame and then
 * the body layout named by getLayoutResId. onActivityCreated then builds the presenter, gives it
 * the view from createView, calls onAttach and finally initViews, so subclasses can use mView and
 * presenter in initViews. When the view is destroyed, the onViewDestroyed hook runs.
 */
package app.base.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import app.view.BaseView
import com.weldeza.main.CustomApplication
import com.weldeza.main.base.BaseActivity
import com.weldeza.whapps.R

abstract class BaseFragment<V : BaseView, P : BasePresenter<V>> : Fragment() {

    companion object {
        val TAG = this.javaClass.simpleName;
    }

    lateinit var mView: View;
    var container: ViewGroup? = null;
    lateinit var actionBar: RelativeLayout;
    lateinit var partContainer: RelativeLayout
    var presenter: P? = null;
    /**
     * Set once, the first time the fragment becomes visible after its view exists.
     */
    private var dataLoaded: Boolean = false;
    /**
     * Set at the end of onCreateView; setUserVisibleHint checks it.
     */
    private var viewCreated: Boolean = false;

    val app: CustomApplication = CustomApplication.getInstance();

    abstract fun createPresenter(): P
    abstract fun createView(): V;    // V implements BaseView interface

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        presenter = createPresenter()
        presenter?.also {
            // The view is assigned before onAttach, so the presenter can already reach it inside
            // onAttach.
            it.view = createView();
            it.onAttach();
        }
        initViews();
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {
        // If context is null, the cast of null to LayoutInflater throws.
        val contextInflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater;
        val rootView = contextInflater.inflate(R.layout.base_view, container, false);
        partContainer = rootView.findViewById(R.id.partContainer);
        actionBar = rootView.findViewById(R.id.actionBar);
        val layoutId = getLayoutResId();
        // Subclasses must override getLayoutResId, because the default of 0 is not a layout
        // resource and inflating it fails.
        contextInflater.inflate(layoutId, partContainer, true);
        mView = rootView;
        actionBar.visibility = View.GONE;
        this.container = container;
        // the hosting activity must be a BaseActivity
        activity as BaseActivity<*, *>
        // From here on, a visibility hint can mark data as loaded.
        viewCreated = true;
        return mView;
    }

    open fun getLayoutResId(): Int {
        return 0;     // no default body layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onViewDestroyed();
    }

    open fun onViewDestroyed() {}

    abstract fun initViews()

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Example: if the hint arrives before onCreateView, viewCreated is false and dataLoaded
        // stays false; a later true hint after the view exists sets it, and further hints change
        // nothing.
        if (isVisibleToUser && !dataLoaded && viewCreated && userVisibleHint) {
            dataLoaded = true
        }
    }

}
