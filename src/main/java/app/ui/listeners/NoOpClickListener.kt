/*
 * Dialog click listener that ignores every click and its button index.
 */
package app.ui.listeners

import android.content.DialogInterface

object NoOpClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Does nothing.
    }
}
