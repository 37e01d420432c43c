/*
 * Serves as the base for screens that pair a BaseView interface V with a BasePresenter P, and
 * wires up locale, window styling, layout and the presenter's lifecycle. attachBaseContext and
 * applyOverrideConfiguration force the language from CustomApplication.getLanguage() before
 * resources are used. onCreate styles the status bar, registers the activity in ActivityStack,
 * nests the subclass layout inside base_view, creates the presenter and attaches its view, fills
 * the title bar, then runs initView, network registration and initData in that order. onDestroy
 * detaches the presenter, and the back key shows an ad before finishing.
 */
package com.weldeza.main.base

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.activity.stack.ActivityStack
import app.network.listener.NetworkMonitor
import app.ads.InterstitialAdManager
import app.ui.LoadingDialog
import app.base.ui.BasePresenter
import app.base.ui.TitleBar
import app.view.BaseView
import com.weldeza.main.CustomApplication
import com.weldeza.whapps.R
import java.util.Locale

/**
 * 标题栏：通过动态添加
 * 内容加载：通过动态添加
 */
abstract class BaseActivity<V : BaseView, P : BasePresenter<V>> : AppCompatActivity() {
    /**
     * Read once when the activity instance is constructed, before any lifecycle callback runs.
     */
    var customApplication: CustomApplication = CustomApplication.getInstance()

    /**
     * Both containers are assigned only in onCreate when getLayoutId() is positive; as lateinit
     * fields, reading them before that throws UninitializedPropertyAccessException.
     */
    private lateinit var actionBar: RelativeLayout
    lateinit var partContainer: RelativeLayout

    /**
     * Stays null when createPresenter is not overridden; it is set in onCreate and cleared again
     * in onDestroy.
     */
    var presenter: P? = null
    var loadingDialog: LoadingDialog? = null

    /**
     * Called from onKeyDown just before finish(), so an override changes what happens on every
     * back press.
     */
    open fun showAdOnBack() {
        InterstitialAdManager.getInstance().showLoadedAd()
    }

    /**
     * The dialog is created once and kept. It cannot be cancelled, so only dismissLoading closes it.
     * An empty text shows the default loading string.
     */
    fun showLoading(text: String) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
            loadingDialog!!.setCancelable(false)
        }
        // The dialog is shown before the message is set, so calling this while it is already
        // showing only replaces the text.
        if (!loadingDialog!!.isShowing) loadingDialog!!.show()

        if (text.isEmpty()) {
            loadingDialog!!.setMessage(getString(R.string.loading))
        } else {
            loadingDialog!!.setMessage(text)
        }
    }

    /**
     * Does nothing when showLoading was never called or the dialog is already closed.
     */
    fun dismissLoading() {
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
    }

    /**
     * Activities whose view interface declares hideLoading() override it with their own meaning.
     */
    open fun hideLoading() = dismissLoading()

    /**
     * Returning false skips the title bar, initView and the network listener registration in
     * onCreate; only initData still runs.
     */
    open fun hasActionBar(): Boolean = true

    abstract fun getLayoutId(): Int

    /**
     * A null result hides actionBar instead of leaving an empty bar.
     */
    open fun createTitleBar(): TitleBar? {
        return null
    }

    /**
     * With a null presenter, createView is never called and no network listener is registered.
     */
    open fun createPresenter(): P? {
        return null
    }

    /**
     * Only called from onCreate, and only when createPresenter returned a presenter.
     */
    abstract fun createView(): V

    abstract fun initView()

    /**
     * Runs at the end of onCreate, after initView.
     */
    open fun initData() {}


    override fun applyOverrideConfiguration(configuration: Configuration?) {
        // On API 25 and lower the locale is written into the given configuration and pushed into
        // this activity's resources, and super is not called; newer versions leave it to super.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            configuration?.setLocale(Locale(CustomApplication.getLanguage()))
            val displayMetrics = resources.displayMetrics
            resources.updateConfiguration(configuration, displayMetrics)
        } else {
            super.applyOverrideConfiguration(configuration)
        }
    }

    public override fun attachBaseContext(newBase: Context) {
        val locale = Locale(CustomApplication.getLanguage())
        val context: Context
        // From API 24 the locale goes into a new configuration context and also becomes the
        // process-wide default LocaleList; before that, newBase's resources are updated in place
        // and newBase itself is attached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val configuration = newBase.resources.configuration
            configuration.setLocale(locale)
            val localeList = LocaleList(locale)
            LocaleList.setDefault(localeList)
            configuration.setLocales(localeList)
            context = newBase.createConfigurationContext(configuration)
        } else {
            val configuration = newBase.resources.configuration
            configuration.setLocale(locale)
            val displayMetrics = newBase.resources.displayMetrics
            newBase.resources.updateConfiguration(configuration, displayMetrics)
            context = newBase
        }
        super.attachBaseContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Remove the FLAG_TRANSLUCENT_STATUS and FLAG_TRANSLUCENT_NAVIGATION flags.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // This second assignment replaces the first one, so on API 23 and up LAYOUT_STABLE is
            // dropped and LIGHT_STATUS_BAR (dark status icons) is set.
            window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        ActivityStack.add(this)

        // A non-positive layout id skips setContentView entirely, leaving partContainer and
        // actionBar unset; such a subclass must also return false from hasActionBar, or the
        // actionBar access below fails.
        if (getLayoutId() > 0) {
            val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val parentView = inflater.inflate(R.layout.base_view, null)
            partContainer = parentView.findViewById<View>(R.id.partContainer) as RelativeLayout
            actionBar = parentView.findViewById<View>(R.id.actionBar) as RelativeLayout
            // base_view is inflated without a parent, and the subclass layout is attached inside
            // its partContainer, so the title bar and content share one root.
            inflater.inflate(getLayoutId(), partContainer, true)
            setContentView(parentView)
        }
        presenter = createPresenter()
        // The view is assigned before onAttach, so the presenter already has its view when
        // onAttach runs.
        presenter?.run {
            view = createView()
            onAttach()
        }
        window.navigationBarColor = ContextCompat.getColor(this, R.color.white)
        if (hasActionBar()) {
            val titleBar = createTitleBar()
            if (titleBar == null) actionBar.visibility = View.GONE
            else {
                actionBar.visibility = View.VISIBLE
                titleBar.inflate(actionBar)
            }
            initView()

            //   尝试走到添加网络监听回调
            presenter?.let { NetworkMonitor.getInstance().registerNetworkListener(it) }
            // The presenter is registered first, so it is already listening when the network state
            // is refreshed.
            NetworkMonitor.getInstance().updateNetworkState(this)
        }
        // Runs for every subclass, whether or not hasActionBar skipped initView.
        initData()
    }


    override fun onDestroy() {
        super.onDestroy()
        presenter?.let {
            it.view = null //将元素置为null，以便被回收
            NetworkMonitor.getInstance().unregisterNetworkListener(it)  //注销网络监听回调
            presenter = null //将presenter置为null，以便被回收
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // super.onKeyDown still runs for the back key; its result is only discarded in that case.
        val handled = super.onKeyDown(keyCode, event)

        // The back key is always consumed here: showAdOnBack runs, then the activity finishes.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            showAdOnBack()
            finish()

            true
        } else {
            handled
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
