package com.common.lib.utils.prefs

import android.content.Context

/** Reads ints from the app's "data_local" preferences (the file CustomApplication opens). */
object PrefsUtils {
    @JvmStatic
    fun getInt(ctx: Context, key: String): Int =
        ctx.getSharedPreferences("data_local", Context.MODE_PRIVATE).getInt(key, 0)
}
