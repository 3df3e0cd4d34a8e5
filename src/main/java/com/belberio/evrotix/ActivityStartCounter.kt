/*
 * Counts activity starts for an application that registers it; only onActivityStarted does
 * anything, and the other callbacks are empty.
 */
package com.belberio.evrotix

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityStartCounter : Application.ActivityLifecycleCallbacks {
    /**
     * A running total: each start adds one and nothing in this class subtracts, so it is not the
     * number of visible activities.
     */
    var startedCount = 0
        private set
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        startedCount++
    }

    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
