/*
 * Click listener that closes the given rating dialog on every click.
 */
package app.ui

import android.view.View

class DismissClickListener(private val dialog: RatingDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
