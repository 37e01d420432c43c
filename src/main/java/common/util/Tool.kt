package common.util

import android.content.Context

object Tool {
    fun showToast(ctx: Context, msg: String) = ctx.toast(msg)
}
