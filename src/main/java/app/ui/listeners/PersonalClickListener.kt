/*
 * Picks which screen a click opens from the current user's integral.
 */
package app.ui.listeners

import android.content.Intent
import android.view.View
import com.weldeza.main.ui.activity.PersonalActivity
import com.weldeza.main.ui.activity.TipExchangeActivity
import com.weldeza.main.ui.activity.WelfareActivity

class PersonalClickListener(val activity: PersonalActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        // 未达到兑换门槛，跳转兑换提示页面
        if (activity.customApplication.user.integral < 10000L) {
            activity.startActivity(Intent(activity, TipExchangeActivity::class.java))
        }
        // 跳转福利专区页面
        else if (activity.customApplication.user.integral >= 10000L) {
            activity.startActivity(Intent(activity, WelfareActivity::class.java))
        }

    }


}
