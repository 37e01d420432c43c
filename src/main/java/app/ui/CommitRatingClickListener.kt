/*
 * Handles the rating dialog's commit button by storing the chosen score, then either thanking the
 * user or opening the store page for this app's package.
 */
package app.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import com.weldeza.whapps.R
import common.prefs.SP

class CommitRatingClickListener(private val dialog: RatingDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        // maxOf makes an unrated commit count as 1: a rating of 0 is stored as 1.
        SP.put(dialog.context, dialog.ratingKey, maxOf(dialog.rating, 1))
        // Scores up to 3 stay in the app; higher ones open the store.
        if (dialog.rating <= 3) {
            Toast.makeText(dialog.context, dialog.context.getString(R.string.commit_rating), Toast.LENGTH_SHORT).show()
            SP.put(dialog.context, "SHOW_RATING", 2)
            dialog.dismiss()
        } else {
            try {
                val uri = Uri.parse("market://details?id=" + dialog.context.packageName)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                dialog.context.startActivity(intent)
                SP.put(dialog.context, "SHOW_RATING", 2)
                dialog.dismiss()
            } catch (ex: Exception) {
                // When the store cannot be opened, SHOW_RATING is left unchanged and the dialog
                // stays open.
                Toast.makeText(dialog.context, dialog.context.getString(R.string.commit_rating_failed), Toast.LENGTH_SHORT).show()
                ex.printStackTrace()
            }

        }
    }
}
