/*
 * Collects app helpers: routing with a per-activity result callback, a single visible toast,
 * US-locale calendar formatting, a diagnostic text of app, user and device state, and opening the
 * dialer. The callback map is file-private state shared by getCallbackMap and navigateForResult,
 * and navigateForResult stores the callback before it navigates.
 */
package com.belberio.lib.common.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.widget.Toast
import androidx.annotation.MainThread
import app.util.AppConfig
import app.util.AppInfoUtil
import app.util.DeviceInfo
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import com.belberio.lib.common.network.NetworkConfig
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.service.IMixcMessageService
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import delegate.LazyServiceDelegate
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import kotlin.reflect.KClass

/**
 * Keyed by the calling activity's class name, so one callback is held per activity class and a
 * second registration from the same class replaces the first.
 */
private val activityResultCallbacks = HashMap<String, (intent: Intent) -> Unit>()

fun ARouter.getCallbackMap() = activityResultCallbacks

/**
 * Wraps the callback so it receives this Postcard, then starts the route for a result with request
 * code 200.
 */
fun Postcard.navigateForResult(activity: Activity, callback: (Postcard, intent: Intent) -> Unit) {
    ARouter.getInstance().getCallbackMap()[activity.componentName.className] = { intent ->
        callback(this, intent)
    }
    this.navigation(activity, 200)
}

private var lastToast: Toast? = null

@MainThread
fun Activity.showToast(message: CharSequence) {
    // Cancelling the previous toast keeps rapid calls from queueing, and lastToast is
    // unsynchronized, so calls must stay on the main thread.
    lastToast?.cancel()
    lastToast = Toast.makeText(this, message, Toast.LENGTH_SHORT).apply { show() }
}

fun SharedPreferences.getPrefBoolean(key: String, defValue: Boolean) =
    getBoolean(key, defValue)

/**
 * 日历日期操作二次封装
 */
fun Calendar.formatDate(): String =
    SimpleDateFormat("MMMM dd, yyyy", Locale.US).format(time)

/**
 * hh is the 12-hour clock with an AM/PM marker, so 15:05 prints as 03:05 PM.
 */
fun Calendar.formatTime(): String =
    SimpleDateFormat("hh:mm a", Locale.US).format(time)

fun Calendar.formatDateTime(): String =
    SimpleDateFormat("hh:mm a, MMMM dd, yyyy", Locale.US).format(time)


/**
 * Anonymous objects have no simple name, which maps here to an empty string.
 */
internal fun KClass<out Any>.getTagNameOrEmpty(): String = this.simpleName ?: ""

/**
 * Each entry starts on a new line indented by two spaces, and null user or community values appear
 * as the text null.
 */
fun buildDeviceInfo(): String {
    val loginService by LazyServiceDelegate<ILoginService>(null, ILoginService::class)
    val currCommunity = loginService.getCurrCommunity()
    val userInfo = loginService.getUserInfo()
    val baseUrl = NetworkConfig.configFor().baseUrl
    val app = Utils.getApp()
    val md5 = AppInfoUtil.getAppMd5(app)
    return StringBuilder().apply {
        append("\n  当前时间: ").append(TimeUtils.getNowString())
        append("\n  当前应用: ").append(AppUtils.getAppName()).append(" | ").append(app.packageName)
        append("\n  当前版本: ").append(AppConfig.versionName).append(" | 协议版本: ").append(SPUtils.getInstance().getLong("privacyVersion"))
        append("\n  md5: ").append(md5)
        append("\n  deviceId: ").append(AppInfoUtil.getUdid())
        append("\n  registerId: ").append(ARouter.getInstance().navigation(IMixcMessageService::class.java).getRegistrationID(app))
        append("\n  commitId: ").append(AppConfig.commitId).append(" | ").append(AppConfig.gitBranch)
        append("\n  buildTime: ").append(AppConfig.buildTime).append(" | ").append(AppConfig.buildType)
        append("\n  baseUrl: ").append(baseUrl)
        append("\n  userId: ").append(userInfo?.userId)
        append("\n  mobile: ").append(userInfo?.mobile)
        append("\n  community: ").append(currCommunity?.communityName).append(" - ").append(currCommunity?.communityId)
        append("\n  易观: ").append(ReportManager.getYiguanInfo(app))
        append("\n  设备品牌: ").append(DeviceInfo.getBrand()).append(" | ").append(DeviceInfo.getTrimmedModel())
        // The CPU ABI, Android version and API level share one line.
        append("\n  CPU: ").append(DeviceInfo.getCpuAbi())
        append(" | Android-").append(DeviceInfo.getOsVersion())
        append(" | API-").append(DeviceInfo.getSdkInt()).append("-Platform")
        append("\n  ")
    }.toString()
}

/**
 * ACTION_DIAL only opens the dialer with the number filled in, and if no activity handles it the
 * exception is logged and nothing else happens.
 */
internal fun dialPhone(context: Context, tel: String) {
    val intent = Intent(Intent.ACTION_DIAL)
    intent.data = Uri.parse("tel:$tel")
    try {
        context.startActivity(intent)
    } catch (e: Exception) {
        Logger.i("openDIAL", e.message)
    }
}
