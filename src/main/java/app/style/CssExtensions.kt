/*
 * Converts color strings to ints and adds null-tolerant extension entry points that build the
 * matching applier for a View or a TextView.
 */
package app.style

import android.graphics.Color
import android.view.View
import android.widget.TextView
import pagecontext.LogDispatcher

/**
 * 颜色字符串转 Int，失败返回黑色。
 */
fun parseColor(s: String): Int = parseColorOrDefault(s)

/**
 * 只接受 #RRGGBB 或 #AARRGGBB 格式，否则返回黑色。
 */
fun parseColorOrDefault(
    colorString: String
): Int {
    // Only strings of 7 or 9 characters starting with '#' reach Color.parseColor, such as
    // "#FF0000". A string like "red" is logged and returns black, while a parse exception returns
    // black without logging.
    return if ((colorString.length == 9 || colorString.length == 7) && colorString[0] == '#') {
        try {
            Color.parseColor(colorString)
        } catch (e: Exception) {
            Color.BLACK
        }
    } else {
        LogDispatcher.log("colorString error: $colorString")
        Color.BLACK
    }
}

fun View.applyCss(map: Map<String, Any>?) {
    // A null map leaves the view unchanged and creates no applier.
    map ?: return
    CssApplier(this).applyAll(map)
}

fun TextView.applyTextCss(map: Map<String, Any>?) {
    map ?: return
    TextViewCssApplier(this).applyAll(map)
}
