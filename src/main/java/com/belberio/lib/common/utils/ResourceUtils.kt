/*
 * Extension properties turn resource ids into colors, drawables, strings and string arrays using
 * the global application from Utils.getApp(), and ResourceUtils wraps them as static methods for
 * Java callers.
 */
package com.belberio.lib.common.utils

import android.graphics.drawable.Drawable
import androidx.annotation.ArrayRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.Utils

/**
 * Resolving through the application context means values follow the app's configuration and theme,
 * not those of an activity.
 */
val @receiver:ColorRes Int.colorRes
    get() = ContextCompat.getColor(Utils.getApp().applicationContext, this)

val @receiver:DrawableRes Int.drawableRes: Drawable?
    get() = ContextCompat.getDrawable(Utils.getApp().applicationContext, this)

val @receiver:StringRes Int.stringRes: String
    get() = Utils.getApp().getString(this)

val @receiver:ArrayRes Int.stringArrayRes: Array<String>
    get() = Utils.getApp().resources.getStringArray(this)

/** Object-style access to the resource helpers above, as the callers use them. */
object ResourceUtils {
    @JvmStatic fun getColorRes(@ColorRes id: Int): Int = id.colorRes
    // getColor and getColorRes are identical, and so are getString and getStringRes.
    @JvmStatic fun getColor(@ColorRes id: Int): Int = id.colorRes
    @JvmStatic fun getDrawableRes(@DrawableRes id: Int): Drawable? = id.drawableRes
    @JvmStatic fun getString(@StringRes id: Int): String = id.stringRes
    @JvmStatic fun getStringRes(@StringRes id: Int): String = id.stringRes
    @JvmStatic fun getStringArrayRes(@ArrayRes id: Int): Array<String> = id.stringArrayRes
}
