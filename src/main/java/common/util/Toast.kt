package common.util

import android.content.Context
import android.widget.Toast

/** Shows [msg] in a short toast. */
fun Context.toast(msg: String) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}

/** The same, with the context as the first argument. */
@JvmName("toastIn")
fun toast(ctx: Context, msg: String) = ctx.toast(msg)
