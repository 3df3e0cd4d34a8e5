/*
 * Measures the status bar height and switches the status bar icons between dark and light. It uses
 * either the platform flag on Android M and later, or vendor window fields reached by reflection.
 * setStatusBarDarkMode picks the path from a type code, and each setter returns false when its
 * path is unavailable or throws. setTransparentStatusBar overwrites systemUiVisibility, so call it
 * before setLightStatusBar, or the light flag is lost.
 */
package app.statusbar

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager

object StatusBarHelper {

    /**
     * 获取设备 statusBar 的高度
     *
     * @param context 上下文
     *
     * @return          返回statusBar 高度
     */
    fun getStatusBarHeight(context: Context): Int {
        var statusBarHeight = 0
        var resourceId =
            context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // A zero id means the platform dimen was not found, so the code reads the id from the
        // internal resource class instead. If that fails too, the exception is only printed and
        // the height stays 0.
        if (resourceId > 0) {
            statusBarHeight = context.resources.getDimensionPixelSize(resourceId)
        } else {
            try {
                val clazz = Class.forName("com.android.internal.R\$dimen")
                val `object` = clazz.newInstance()
                resourceId = clazz.getField("status_bar_height")[`object`].toString().toInt()
                if (resourceId > 0) {
                    statusBarHeight = context.resources.getDimensionPixelSize(resourceId)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return statusBarHeight
    }

    /**
     * 设置状态栏亮色模式模式
     *
     * @param activity  当前Activity
     * @param darkMode  true: 深色模式   false: 浅色模式
     */
    fun setLightStatusBar(activity: Activity, darkMode: Boolean): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decorView = activity.window.decorView
            var systemUi = decorView.systemUiVisibility
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR requests dark icons on a light bar. darkMode true
            // sets it, and false clears only that bit, keeping the other flags.
            systemUi = if (darkMode) {
                systemUi or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                systemUi and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
            if (decorView.systemUiVisibility != systemUi) {
                decorView.systemUiVisibility = systemUi
            }
            return true
        }
        // Below M the flag does not exist, so nothing changes and false tells the caller.
        return false
    }

    /**
     * 设置Meizu(魅族)手机状态栏模式
     *
     * @param activity 使用Activity
     * @param darkMode 是否开启暗黑模式
     */
    fun setMeizuStatusBarDarkIcon(activity: Activity, darkMode: Boolean): Boolean {
        var result = false
        try {
            val window = activity.window
            val lp = window.attributes
            val darkFlag = WindowManager.LayoutParams::class.java.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
            val meizuFlags = WindowManager.LayoutParams::class.java.getDeclaredField("meizuFlags")
            darkFlag.isAccessible = true
            meizuFlags.isAccessible = true
            // The flag constant is static, hence the null receiver. The per-window meizuFlags
            // field is read from this window's attributes, the bit is set or cleared, and the
            // attributes are reassigned so the window applies them.
            val bit = darkFlag.getInt(null)
            var value = meizuFlags.getInt(lp)
            value = if (darkMode) {
                value or bit
            } else {
                value and bit.inv()
            }
            meizuFlags.setInt(lp, value)
            window.attributes = lp
            result = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * 设置小米(MIUI)状态栏模式
     *
     * @param activity 使用Activity
     * @param darkMode 是否开启暗黑模式
     */
    fun setMiuiStatusBarDarkIcon(activity: Activity, darkMode: Boolean): Boolean {
        var result = false
        try {
            val window = activity.window
            val clazz: Class<*> = activity.window.javaClass
            val layoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
            val field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
            val darkModeFlag = field.getInt(layoutParams)
            val extraFlagField = clazz.getDeclaredMethod("setExtraFlags", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
            extraFlagField.isAccessible = true
            // setExtraFlags gets the flag as both arguments to turn it on, and 0 with the flag to
            // turn it off.
            if (darkMode) {
                extraFlagField.invoke(window, darkModeFlag, darkModeFlag)
            } else {
                extraFlagField.invoke(window, 0, darkModeFlag)
            }
            result = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * 设置沉浸状态栏模式
     *
     * @param activity Activity
     * @param type     状态栏类型：0 小米，1 魅族，其他为系统方式
     * @param darkMode 是否开启暗黑模式
     */
    fun setStatusBarDarkMode(activity: Activity, type: Int, darkMode: Boolean): Boolean {
        // Type 0 uses the MIUI path and 1 the Meizu path. Every other value, 3 included, uses the
        // platform flag.
        return when (type) {
            0 -> setMiuiStatusBarDarkIcon(activity, darkMode)
            1 -> setMeizuStatusBarDarkIcon(activity, darkMode)
            3 -> setLightStatusBar(activity, darkMode)
            else -> setLightStatusBar(activity, darkMode)
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    fun setTransparentStatusBar(activity: Activity) {
        val window = activity.window
        val decorView = window.decorView
        // These layout flags let content draw behind the status bar while keeping insets stable.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // This flag is required for the window to paint the status bar color set next.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
    }
}
