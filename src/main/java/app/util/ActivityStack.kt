/*
 * Keeps weak activity references; finishAllExceptLast finishes all but the last entry, skipping
 * collected or already-finishing ones, and does nothing for one or fewer.
 */
package app.util

import android.app.Activity
import java.lang.ref.WeakReference

object ActivityStack {
    private val activities = mutableListOf<WeakReference<Activity>>()

    fun finishAllExceptLast() {
        if (activities.size <= 1) return
        for (i in 0 until activities.size - 1) {
            val activity = activities[i].get()
            if (activity != null && !activity.isFinishing) {
                activity.finish()
            }
        }
    }
}
