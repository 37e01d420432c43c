/*
 * AlertDialog that shows a loading layout in a transparent frame, cannot be cancelled by the user,
 * and lets callers replace its text.
 */
package app.ui

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import app.util.ScreenMetrics
import com.weldeza.whapps.R

class LoadingDialog(context: Context) : AlertDialog(context) {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_loading_dialog)
        val window = window
        if (window != null) {
            // Clearing the frame background and padding leaves only the layout's own look.
            window.decorView.setBackgroundColor(Color.TRANSPARENT)
            window.decorView.setPadding(0, 0, 0, 0)
            val lp = window.attributes
            // Example: a widthPixels of 1080 gives a width of 756.
            lp.width = (ScreenMetrics.widthPixels * 0.7F).toInt()
            window.attributes = lp
        }
        setCanceledOnTouchOutside(false)
        // Neither touches outside nor the back key close it, so the owner must call dismiss.
        setCancelable(false)

    }

    /**
     * Looks up tvText in the layout set by onCreate, so call it only after the dialog has been
     * shown.
     */
    override fun setMessage(message: CharSequence) {
        val textView = findViewById<TextView>(R.id.tvText)
        textView.text = message
    }

}
