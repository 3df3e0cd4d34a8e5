/*
 * Attaches per-activity lifecycle callbacks that finish a PictureSelectorSupporterActivity as soon
 * as it pauses, and that drop all callbacks registered for an activity once it is destroyed.
 */
package com.belberio.lib.common.media

import android.app.Activity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.belberio.lib.utils.Logger
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity

object VideoTrickController {

    private const val TAG = "VideoTrickController"
    fun getTag(): String = TAG

    fun registerTrickCallbacks(activity: Activity) {
        // Each call adds a new TrickLifecycleCallbacks instance for that activity.
        ActivityUtils.addActivityLifecycleCallbacks(activity, TrickLifecycleCallbacks())
    }

    /**
     * 生命周期回调：暂停时关闭未结束的PictureSelectorSupporterActivity
     */
    class TrickLifecycleCallbacks : Utils.ActivityLifecycleCallbacks() {

        override fun onActivityDestroyed(activity: Activity) {
            super.onActivityDestroyed(activity)
            // Removing the activity's callbacks when it is destroyed keeps registrations from
            // piling up for activities that are gone.
            ActivityUtils.removeActivityLifecycleCallbacks(activity)
            Logger.j(TAG, "onActivityDestroyed ${activity.componentName}")
        }

        override fun onActivityPaused(activity: Activity) {
            super.onActivityPaused(activity)
            Logger.j(TAG, "onActivityPaused ${activity.componentName}")
            // Activities that are already finishing are skipped, so finish() is not called twice.
            if (activity is PictureSelectorSupporterActivity && !activity.isFinishing) {
                activity.finish()
            }
        }
    }
}
