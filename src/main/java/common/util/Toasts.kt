package common.util

import android.content.Context

object Toasts {
    fun toast(ctx: Context, msg: String) = ctx.toast(msg)
}
