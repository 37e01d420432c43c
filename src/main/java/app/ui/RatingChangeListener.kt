/*
 * Copies each rating bar change into the dialog as a whole number; 3.5 becomes 3.
 */
package app.ui

import android.widget.RatingBar

class RatingChangeListener(private val dialog: RatingDialog) : RatingBar.OnRatingBarChangeListener {


    override fun onRatingChanged(ratingBar: RatingBar, value: Float, fromUser: Boolean) {
        dialog.rating = value.toInt()
    }
}
