/*
 * Base presenter that holds the application, its local preferences and the device ID, all read
 * when the presenter is built. It is also a NetworkListener, but its callbacks do nothing unless a
 * subclass overrides them.
 */
package app.base.ui

import android.content.SharedPreferences
import android.provider.Settings
import app.network.listener.NetworkListener
import app.view.BaseView
import com.weldeza.main.CustomApplication

abstract class BasePresenter<V : BaseView> : NetworkListener {

    val app: CustomApplication = CustomApplication.getInstance();
    val sharedPreferences: SharedPreferences = app.getLocalPreferences();
    var deviceId: String = Settings.System.getString(app.contentResolver, Settings.Secure.ANDROID_ID);

    /**
     * Set by the owning fragment before onAttach; null until then and after detach.
     */
    var view: V? = null;

    /**
     * BaseFragment calls this right after setting view.
     */
    open fun onAttach() {}

    override fun onNetworkAvailable() {
    }

    override fun onNetworkLost() {
    }
}
