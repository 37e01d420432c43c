/*
 * Click listener that runs the given function, ignoring the clicked view.
 */
package app.ui

import android.view.View

class ActionClickListener(private val action: () -> Unit) : View.OnClickListener {

    override fun onClick(v: View) {
        action.invoke()
    }

}
