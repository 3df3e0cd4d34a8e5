/*
 * Looks up a drawable id by resource name in this app's package; getIdentifier returns 0 when none
 * exists.
 */
package app.util

import android.content.Context

object ResourceUtil {
    fun getDrawableId(context: Context, defType: String): Int {
        return context.resources.getIdentifier(
            defType,
            "drawable",
            context.packageName
        )
    }
}
