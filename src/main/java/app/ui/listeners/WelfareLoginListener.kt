/*
 * Dialog listener that opens the login screen for any button pressed.
 */
package app.ui.listeners

import android.content.DialogInterface
import android.content.Intent
import com.weldeza.main.ui.activity.LoginActivity
import com.weldeza.main.ui.activity.WelfareActivity

class WelfareLoginListener(val activity: WelfareActivity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The intent is built from the application context, not the activity.
        activity.startActivity(Intent(activity.customApplication, LoginActivity::class.java))
    }
}
