package common.ext

import android.content.Context
import android.widget.Toast

/** Shows [msg] in a long toast. */
fun Context.showLongToast(msg: String) {
    Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
}
