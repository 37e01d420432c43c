/*
 * Keeps one app-wide list of activities: add appends an activity, and remove drops the first entry
 * equal to it.
 */
package app.activity.stack

import android.app.Activity

class ActivityStack {
    companion object {
        val activities = ArrayList<Activity>()

        @JvmStatic
        fun add(activity: Activity) {
            activities.add(activity)
        }

        @JvmStatic
        fun remove(activity: Activity) {
            activities.remove(activity)
        }
    }
}
