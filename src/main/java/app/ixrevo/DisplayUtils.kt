package app.ixrevo

import android.content.res.Resources
import kotlin.math.floor

fun dpToPx(dipValue: Float): Float {
    val scale = Resources.getSystem().displayMetrics?.density ?: 1.0f
    // Adds 0.5 and floors to round: 10dp at density 2 returns 20.
    return floor(dipValue * scale + 0.5f)
}

@JvmName("floatDpToPx")
fun Float.dpToPx(): Float = dpToPx(this)

val Float.dp: Float get() = dpToPx(this)
