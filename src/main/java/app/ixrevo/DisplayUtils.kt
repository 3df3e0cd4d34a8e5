package app.ixrevo

import android.content.res.Resources

fun dpToPx(dipValue: Float): Float {
    val scale = Resources.getSystem().displayMetrics?.density ?: 1.0f
    // Adds 0.5 but does not round: 10dp at density 2 returns 20.5.
    return (dipValue * scale + 0.5f)
}

@JvmName("floatDpToPx")
fun Float.dpToPx(): Float = dpToPx(this)

val Float.dp: Float get() = dpToPx(this)
