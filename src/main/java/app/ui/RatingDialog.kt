/*
 * Dialog asking for an app rating. onCreate sizes the window, restores the stored rating into the
 * bar, and wires the close, change and commit listeners. The change listener keeps rating in step
 * with the bar, and the commit listener reads rating and ratingKey to store the score.
 */
package app.ui

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import app.util.ScreenMetrics
import com.weldeza.whapps.R
import common.prefs.SP

class RatingDialog(context: Context) : AlertDialog(context) {


    /**
     * Preference key that CommitRatingClickListener writes and onCreate reads back.
     */
    val ratingKey = "rating_value"
    var rating = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        setContentView(R.layout.activity_rating)
        if (window != null) {
            window.decorView.setBackgroundColor(Color.TRANSPARENT)
            window.decorView.setPadding(0, 0, 0, 0)
            val lp = window.attributes
            // Example: a widthPixels of 1080 gives a width of 864.
            lp.width = (ScreenMetrics.widthPixels * 0.8).toInt()
            window.attributes = lp
        }
        val ratingBar = findViewById<RatingBar>(R.id.rbRating)

        ratingBar.onRatingBarChangeListener = RatingChangeListener(this)

        findViewById<ImageView>(R.id.ivClose).setOnClickListener(DismissClickListener(this))

        // Reopening the dialog starts from the last committed score.
        rating = SP.getInt(context, ratingKey)

        ratingBar.rating = rating.toFloat()

        findViewById<Button>(R.id.btnCommit).setOnClickListener(CommitRatingClickListener(this))


    }
}
