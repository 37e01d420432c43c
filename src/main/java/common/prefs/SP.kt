package common.prefs

import android.content.Context

/** Int values in the app's "data_local" preferences (the file CustomApplication opens). */
object SP {
    private fun prefs(ctx: Context) = ctx.getSharedPreferences("data_local", Context.MODE_PRIVATE)

    fun put(ctx: Context, key: String, value: Int) {
        prefs(ctx).edit().putInt(key, value).apply()
    }

    // The last argument is not a file mode (the file is always opened private); it is unused.
    fun getInt(ctx: Context, key: String, default: Int, unused: Int): Int =
        prefs(ctx).getInt(key, default)
}
