/*
 * Checks and requests Android runtime permissions for a host, and can throttle how often a request
 * is shown and report whether a settings guide is still wanted. The Builder gathers the permission
 * list plus optional throttle and guide settings, each with a CacheDelegate that stores a value
 * under a fixed key ("request_period" or "show_guide"). requestPermissions filters out granted
 * permissions and may skip the request inside the throttle window. If it does ask, it saves the
 * callback in listener. The host must then forward its result to onRequestPermissionsResult, which
 * calls that listener.
 */
package com.belberio.lib.common.permission

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import com.belberio.lib.utils.Logger
import kotlin.random.Random

/**
 * 权限验证工具
 * 1.检测权限的使用
 * 2.请求权限的使用
 * 3.权限数据的缓存
 */
class PermissionGuard(
    private val activity: PermissionHost,
    builder: Builder
) {
    private val permissions = builder.permissions
    /**
     * Pair of delay in seconds and the delegate that stores the last request time, also in
     * seconds.
     */
    private var cachePeriod: Pair<Long, CacheDelegate<Long>>? = builder.permissions2
    private var guideTimes = builder.guideTimes
    private val requestCode by lazy {
        // 上界至少为 1，避免毫秒数为 0 时 nextInt 抛出异常
        val value = Random.nextInt((System.currentTimeMillis() % 1000).toInt().coerceAtLeast(1)) + 100
        Logger.debug("PermissionGuard", "Random value = $value")
        value
    }
    // 结果回调
    private var listener: ((List<String>, Boolean) -> Unit)? = null

    class Builder {
        val permissions = mutableListOf<String>()
        fun addPermission(permission: String): Builder {
            permissions.add(permission)
            return this
        }

        internal var permissions2: Pair<Long, CacheDelegate<Long>>? = null

        /**
         * 设置权限显示时间控制
         * @delaySeconds 显示延迟时间
         */
        fun setCachePeriod(delaySeconds: Long,cacheDelegate: CacheDelegate<Long>): Builder {
            permissions2 = delaySeconds to cacheDelegate
            return this
        }

        internal var guideTimes: Pair<Int, CacheDelegate<Int>>? = null

        /**
         * 设置 前往应用设置界面的时间
         */
        fun setGuideTimes(times: Int, cacheDelegate: CacheDelegate<Int>): Builder {
            guideTimes = times to cacheDelegate
            return this
        }

        fun build(activity: PermissionHost): PermissionGuard {
            return PermissionGuard(activity, this)
        }
    }

    /**
     * 过滤权限列表
     */
    fun filterDeniedPermissions(body: (List<String>) -> Unit) {
        // Below API 23 there are no runtime permissions to check, so an empty denied list is
        // reported.
        if (permissions.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Logger.debug("PermissionGuard", "do not have permissions need request.")
            body.invoke(emptyList())
            return
        }
        val deniedPermissions = mutableListOf<String>()
        for (permission in permissions) {
            if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED) {
                deniedPermissions.add(permission)
            }
        }
        body.invoke(deniedPermissions)
    }

    /**
     * 请求次数引导
     */
    fun checkGuideNeeded(): Boolean {
        // A guide is wanted while the stored count is below the threshold: threshold 3 with a
        // stored 2 gives true, a stored 3 gives false. Without setGuideTimes this always returns
        // true.
        return guideTimes?.let { pair ->
            val threshold = pair.first
            val cacheDelegate = pair.second
            val showGuideTimes = cacheDelegate.get("show_guide")
            showGuideTimes < threshold
        } ?: true
    }

    /**
     * 结果返回
     */
    fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        // Results carrying another request code belong to a different requester and are ignored.
        if (requestCode != this.requestCode) return
        val deniedPermissions = mutableListOf<String>()
        // Indexes permissions by the position in grantResults, so both arrays must line up one to
        // one.
        for (i in grantResults.indices) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                deniedPermissions.add(permissions[i])
            }
        }
        listener?.invoke(deniedPermissions, checkGuideNeeded())
    }

    /**
     * 请求权限
     */
    fun requestPermissions(result: (List<String>, Boolean) -> Unit) {
        if (permissions.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Logger.debug("PermissionGuard", "do not have permissions need request.")
            result.invoke(emptyList(), checkGuideNeeded())
            return
        }

        cachePeriod?.let {
            // The next allowed time is delay plus the last stored time. With delay 3600 and stored
            // 1000 that is 4600, so a call at 2000 reports the denied list with guide false and
            // asks nothing.
            val period = it.first + it.second.get("request_period")
            val currentTime = System.currentTimeMillis() / 1000
            if (period > currentTime) {
                Logger.debug("PermissionGuard", "showTime: $period , currentTime: $currentTime")
                filterDeniedPermissions {
                    result.invoke(it, false)
                }
                return
            } else {
                // The time is stored before the denied check, so a pass through the window
                // restarts it even when nothing ends up being requested.
                it.second.put("request_period", currentTime)
            }
        }

        filterDeniedPermissions { list ->
            if (list.isEmpty()) {
                result.invoke(emptyList(), checkGuideNeeded())
                return@filterDeniedPermissions
            }
            // Set before the system request so the result can find it; a later call replaces any
            // earlier callback.
            listener = result
            // Passes the full configured list, not only the denied entries.
            activity.requestPermissions(this, permissions.toTypedArray())
        }
    }

    companion object {
        /**
         * 跳转到 位置信息 设置界面
         */
        fun openLocationSettings(context: Context) {
            val intent =
                Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context such as the
            // application.
            context.startActivity(intent)
        }
    }
}
