/*
 * Opens MainActivity from the splash screen and finishes the splash; because mainOpened is set
 * first, later invocations do nothing.
 */
package app.splash

import android.content.Intent
import com.weldeza.main.SplashActivity
import com.weldeza.main.ui.activity.MainActivity

class OpenMainCallback(private val activity: SplashActivity) : () -> Unit {

    override fun invoke() {
        if (!activity.mainOpened) {
            activity.mainOpened = true;
            activity.startActivity(Intent(activity, MainActivity::class.java));
            activity.finish();
        }
    }
}
