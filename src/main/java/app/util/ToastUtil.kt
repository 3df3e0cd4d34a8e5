/*
 * Shows toasts through ToastUtils in dark mode and logs what was shown. The detailed variants
 * route through showToastWithDetail, which reads AppConfig to decide whether to append error text,
 * and all of them end in showToast.
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.blankj.utilcode.util.ToastUtils
import com.belberio.lib.utils.Logger

object ToastUtil {
    fun showLongRes(@StringRes resId: Int) {
        ToastUtils.showLong(resId)
        Logger.i(javaClass.simpleName, "showLong")
    }

    fun showLong(text: String) {
        ToastUtils.showLong(text)
        Logger.i(javaClass.simpleName, "showLong text $text")
    }

    fun showToastRes(context: Context, resId: Int, err: String? = null, gravity: Int = 17) {
        // Resolves the string resource, then takes the same path as showToastWithDetail.
        showToastWithDetail(context.getString(resId), err, gravity)
    }

    /**
     * 符合条件显示异常
     * @param msg 需要显示的文本
     * @param err 异常信息
     * @param gravity 显示位置
     */
    fun showToastWithDetail(msg: String?, err: String? = null, gravity: Int = 17) {
        // Error text is appended only when debug is on, err is non-null and the build type is
        // debug or releasePush, giving e.g. "Save failed: errMsg[timeout]"; every other
        // combination shows msg alone.
        if (AppConfig.debug) {
            if (err != null) {
                if (AppConfig.isDebugOrPushBuild()) {
                    showToast(msg + ": errMsg[" + err + "]", gravity)
                    return
                }
            }
            showToast(msg, gravity)
        } else {
            showToast(msg, gravity)
        }
    }

    fun showDebugToast(msg: String) {
        if (AppConfig.debug) {
            // Outside debug mode the message is only logged, never shown.
            showToastWithDetail("debug信息:$msg")
        } else {
            Logger.i("ToastDebug", "$msg")
        }
    }

    @SuppressLint("ResourceType")
    fun showCustomToast(context: Context, @LayoutRes layoutId: Int) {
        val toastView = LayoutInflater.from(context).inflate(layoutId, null, false)
        // Inflated with no parent so the view is sized by its own layout, then shown centered.
        ToastUtils.make().setMode("dark").setGravity(Gravity.CENTER, -1, -1).show(toastView)
    }

    fun showToast(s: String?, gravity: Int) {
        // Null or empty text shows nothing and is not logged.
        if (TextUtils.isEmpty(s)) {
            return
        }
        // Short duration and dark style, placed at the given gravity with zero offsets.
        val bakeryToastUtils = ToastUtils.make().setMode("dark").setGravity(gravity, 0, 0).setDurationIsLong(false)
        bakeryToastUtils.show(s)
        Logger.i(javaClass.simpleName, "showToast $s")
    }
}
