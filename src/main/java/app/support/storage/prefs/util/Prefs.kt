package app.support.storage.prefs.util

import android.content.Context

/** Reads an int (0 when unset) from the app's "data_local" preferences (the file CustomApplication opens). */
fun Context.getInt(key: String): Int =
    getSharedPreferences("data_local", Context.MODE_PRIVATE).getInt(key, 0)
