/*
 * Wraps a fixed list of runtime permissions and asks a PermissionHost to request those still
 * denied. requestPermissions checks the denied set and may skip prompting when a cached timestamp
 * is too recent. It then stores the result callback and requests directly or through an
 * intercept's ProceedCallback. The host must pass the system result to onPermissionsResult, which
 * hands the denied list to that stored callback.
 */
package com.belberio.lib.base.permission

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.provider.Settings
import android.util.Log
import kotlin.math.max
import kotlin.random.Random

class PermissionGuard(private val activity: PermissionHost, builder: Builder) {

    private val permissions: List<String>
    /**
     * First is the minimum gap in seconds between prompts; second stores the last prompt time in
     * epoch seconds.
     */
    private val cachePolicy: Pair<Long, CacheDelegate<Long>>?
    private val intercept: ((proceed: ProceedCallback) -> Unit)?
    private var resultCallback: ((List<String>, PermissionGuard) -> Unit)? = null

    // Random request code, never below 100
    val requestCode by lazy {
        // The bound is the current millisecond within the second, clamped to 1 so nextInt gets a
        // positive bound; at 0 ms the code is 100, at 437 ms it lies in 100..536.
        val maxRandom = max((System.currentTimeMillis() % 1000).toInt(), 1)
        Random.nextInt(maxRandom)
            .plus(100)
            .apply { Log.d("PermissionGuard", "Random value = $this") }
    }

    init {
        this.permissions = builder.permissions
        this.cachePolicy = builder.cachePolicy
        this.intercept = builder.intercept
    }

    class Builder {

        val permissions = mutableListOf<String>()

        var intercept: ((proceed: ProceedCallback) -> Unit)? = null
            private set

        var cachePolicy: Pair<Long, CacheDelegate<Long>>? = null
            private set

        /**
         * An api of 0 adds the permission on every device; otherwise, e.g. api 33 on an SDK 31
         * device, nothing is added.
         */
        fun addPermission(permission: String, api: Int = 0) = this.also {
            if (api == 0 || SDK_INT >= api) {
                this.permissions += permission
            }
        }

        fun withCachePolicy(
            delaySeconds: Long,
            cacheDelegate: CacheDelegate<Long>
        ) = this.also {
            this.cachePolicy = delaySeconds to cacheDelegate
        }

        fun withIntercept(intercept: (proceed: ProceedCallback) -> Unit) = this.also {
            this.intercept = intercept
        }

        fun build(activity: PermissionHost): PermissionGuard {
            return PermissionGuard(activity, this)
        }
    }

    private fun requestAllPermissions() {
        activity.requestPermissions(this, permissions.toTypedArray())
    }

    fun checkDeniedPermissions(callback: (List<String>, PermissionGuard) -> Unit) {
        // Before API 23 permissions are granted at install, so the callback gets an empty list; it
        // runs synchronously either way.
        if (permissions.isNullOrEmpty() || SDK_INT < Build.VERSION_CODES.M) {
            Log.d("PermissionGuard", "do not have permissions need request.")
            callback.invoke(emptyList(), this)
        } else {
            callback.invoke(permissions.filter {
                activity.checkSelfPermission(it) == PackageManager.PERMISSION_DENIED
            }, this)
        }
    }

    fun onPermissionsResult(code: Int, permissions: Array<String>, grantResults: IntArray) {
        if (code != requestCode) return
        val deniedPermissions = mutableListOf<String>()
        // grantResults and permissions are matched by index, so the denied list keeps the order
        // the system returned.
        for (index in grantResults.indices) {
            if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                deniedPermissions.add(permissions[index])
            }
        }
        resultCallback?.invoke(deniedPermissions, this@PermissionGuard)
    }

    fun requestPermissions(result: (List<String>, PermissionGuard) -> Unit) {
        if (permissions.isNullOrEmpty() || SDK_INT < Build.VERSION_CODES.M) {
            Log.d("PermissionGuard", "do not have permissions need request.")
            result.invoke(emptyList(), this)
            return
        }
        checkDeniedPermissions { deniedPermissions, _ ->
            if (deniedPermissions.isEmpty()) {
                result.invoke(emptyList(), this@PermissionGuard)
                return@checkDeniedPermissions
            }
            cachePolicy?.also {
                val request = it.second.get("request_period")
                // Both times are in seconds; e.g. last prompt 1000, delay 60, now 1030 gives 1060
                // > 1030, so the caller gets the denied list without a prompt.
                val showTime = request + it.first
                val currentTime = System.currentTimeMillis() / 1000
                if (showTime > currentTime) {
                    Log.d("PermissionGuard", "showTime: $showTime , currentTime: $currentTime")
                    result.invoke(deniedPermissions, this@PermissionGuard)
                    return@checkDeniedPermissions
                }
                // Written before requesting, so the throttle window starts even if the intercept
                // never proceeds.
                it.second.put("request_period", currentTime)
            }
            // Must be set before requesting, since onPermissionsResult delivers results only
            // through this field; a later call replaces it.
            this@PermissionGuard.resultCallback = result
            // With an intercept, nothing is requested until it calls proceed; if it never does,
            // the result callback is not invoked.
            intercept?.also {
                it.invoke(object : ProceedCallback {
                    override fun proceed() {
                        this@PermissionGuard.requestAllPermissions()
                    }
                })
            } ?: this@PermissionGuard.requestAllPermissions()
        }
    }

    companion object {
        /**
         * FLAG_ACTIVITY_NEW_TASK lets the settings screen start from a non-Activity context.
         */
        fun openLocationSettings(context: Context) {
            context.startActivity(
                Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                )
            )
        }
    }

}
