/*
 * Groups device, screen, install-id, package and clipboard helpers in one singleton. The install
 * id flows from getUdid through loadUdid, which checks the in-memory udid, then SPUtils storage,
 * then creates and saves a new one. udid and lastClickTime are process-wide state shared by every
 * caller.
 */
package app.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.SPUtils
import com.belberio.lib.utils.Logger
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.util.UUID

object AppInfoUtil {
    private const val KEY_UDID = "KEY_UDID"
    private var udid: String? = null

    // 获取 Udid
    fun getUdid(): String {
        return loadUdid()
    }

    /**
     * Gives for example "google_Pixel 7" for brand google and model Pixel 7.
     */
    fun getBrandModel(): String {
        return StringBuilder()
            .append(Build.BRAND)
            .append("_")
            .append(Build.MODEL)
            .toString()
    }

    fun getSystemVersion(): String {
        return Build.VERSION.RELEASE
    }

    fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    fun getScreenHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }

    /**
     * dp 转 px
     */
    fun dp2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 is 27.5 + 0.5, so 28 px.
        return (dpValue * scale + 0.5f).toInt()
    }

    fun generateUdid(): String {
        // Removing the four hyphens from the 36-character UUID string leaves 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "")
    }

    fun loadUdid(): String {
        // Double-checked locking: the outer test avoids the lock once an id is cached, and the
        // inner one stops two threads that both saw null from generating two different ids.
        if (udid == null) {
            synchronized(DeviceUtils::class.java) {
                if (udid == null) {
                    udid = SPUtils.getInstance("Utils").getString(KEY_UDID, null as String?)
                    // When the SPUtils lookup gives null, a new id is generated, handed to SPUtils under
                    // the same key and cached here.
                    return udid ?: createAndSaveUdid()
                }
            }
        }
        return udid ?: ""
    }

    fun createAndSaveUdid(): String {
        val udid = generateUdid()
        SPUtils.getInstance("Utils").put(KEY_UDID, udid)
        this.udid = udid
        return udid
    }

    /**
     * 获取当前app安装包md5
     */
    fun getAppMd5(context: Context): String? {
        val packageManager = context.packageManager
        var pkgmd5: String? = null
        // Any failure, such as a missing package or an unreadable APK, is logged and the method
        // returns null.
        try {
            val applicationInfo = packageManager.getApplicationInfo(context.packageName, 0)
            pkgmd5 = FileUtils.getFileMD5ToString(applicationInfo.publicSourceDir)
        } catch (e: Throwable) {
            Logger.e("AndroidUtil", "getAppMd5 error:" + e.message)
        }
        return pkgmd5
    }

    fun copyToClipboard(context: Context, text: String?) {
        try {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            val clip = ClipData.newPlainText("Label", text)
            clipboard!!.setPrimaryClip(clip)
            ToastUtil.showToastWithDetail("已复制到剪贴板")
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    private var lastClickTime: Long = 0

    /**
     * 防0.5秒重复点击
     */
    fun isFastClick(): Boolean {
        val time: Long = System.currentTimeMillis()
        val timeD = time - lastClickTime
        // Taps 1 to 500 ms after the last accepted click are fast and leave lastClickTime
        // unchanged, so the window stays anchored: accepted at 1000, taps at 1300 and 1450 are
        // fast, 1600 is accepted. A 0 ms gap counts as not fast.
        if (1 <= timeD && timeD < 501) {
            return true
        }
        lastClickTime = time
        return false
    }

    fun isWxInstalled(context: Context, appId: String): Boolean {
        // Reports installed if either the SDK check or a package lookup of com.tencent.mm
        // succeeds.
        val api = WXAPIFactory.createWXAPI(context, appId)
        //判断是否安装了微信
        return api.isWXAppInstalled || isAppInstalled(context, "com.tencent.mm")
    }

    // 应用是否安装
    fun isAppInstalled(context: Context, pkgName: String?): Boolean {
        if (TextUtils.isEmpty(pkgName)) {
            return false
        }
        var packageInfo: PackageInfo? = null
        try {
            // NameNotFoundException leaves packageInfo null, so an absent package gives false, as
            // does a null or empty name.
            packageInfo = context.packageManager.getPackageInfo(pkgName!!, 0)
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return packageInfo != null
    }
}
