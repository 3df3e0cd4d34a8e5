package checker

import android.content.Context
import com.blankj.utilcode.util.ActivityUtils

/**
 * Whether a context can still show UI: an Activity (or a wrapper of one) that is neither finishing
 * nor destroyed; any other context counts as valid.
 */
object ContextChecker {
    @JvmStatic
    fun isValid(context: Context?): Boolean {
        if (context == null) return false
        return ActivityUtils.getActivityByContext(context)?.let { ActivityUtils.isActivityAlive(it) } ?: true
    }
}
