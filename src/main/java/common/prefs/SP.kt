/*
 * Stores and reads int values by key in the private data_local preferences.
 */
package common.prefs

import android.content.Context

/** Int values in the app's "data_local" preferences (the file CustomApplication opens). */
object SP {
    private fun prefs(ctx: Context) = ctx.getSharedPreferences("data_local", Context.MODE_PRIVATE)

    fun put(ctx: Context, key: String, value: Int) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following getInt already sees the value.
        prefs(ctx).edit().putInt(key, value).apply()
    }

    /** The int stored under [key], 0 when unset. */
    fun getInt(ctx: Context, key: String): Int =
        prefs(ctx).getInt(key, 0)
}
