/*
 * Runs one barcode scan session: startScan asks stateMachine to begin, checks camera, location and
 * storage permissions, then either opens ScanCodeActivity directly or first opens
 * ScanPermissionActivity and scans only if it reports a grant. Both screens are launched with
 * REQUEST_SCAN, and their results are collected from the activity's result flow in its
 * lifecycleScope. The caller's callback in resultCallback gets a cancel result with code 1 when no
 * HmsScan comes back, or whatever deliverResult passes. Once reset has cleared the callback,
 * neither path delivers anything.
 */
package com.belberio.lib.common.scan

import android.Manifest
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.belberio.lib.base.permission.PermissionGuard
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.base.onResult
import com.belberio.lib.utils.Logger
import com.huawei.hms.ml.scan.HmsScan
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

class ScanController {
    val stateMachine = ScanStateMachine()

    private var resultCallback: ((BaseActivity, ScanResult) -> Unit)? = null

    private fun notifyCancelled(activity: BaseActivity) {
        resultCallback?.invoke(activity, ScanResult(1, ""))
    }

    /**
     * The state machine is reset before syncTo, so the state it syncs is the reset one.
     */
    fun reset() {
        stateMachine.reset()
        resultCallback = null
        stateMachine.syncTo()
    }

    /**
     * Returns true only when markCompleted accepts the change; otherwise it only logs.
     */
    fun pauseScan(): Boolean {
        return if (stateMachine.markCompleted()) {
            stateMachine.syncTo()
            true
        } else {
            Logger.j(TAG, "onPause失败. $stateMachine")
            false
        }
    }

    fun startScan(
        context: BaseActivity,
        callback: (BaseActivity, ScanResult) -> Unit
    ): Boolean {
        // When beginScan refuses, it returns false and leaves resultCallback unchanged.
        if (!stateMachine.beginScan()) {
            Logger.j(TAG, "扫码已打开。$stateMachine")
            return false
        }

        // A non-empty denied list sends the user to the permission screen first; an empty one goes
        // straight to scanning.
        PermissionGuard.Builder()
            .addPermission(Manifest.permission.CAMERA)
            .addPermission(Manifest.permission.ACCESS_FINE_LOCATION)
            .addPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
            .addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .build(context)
            .checkDeniedPermissions { permissions, _ ->
                if (permissions.isNotEmpty()) {
                    requestPermission(context)
                } else {
                    scanCode(context)
                }
            }

        resultCallback = callback
        return true
    }

    /**
     * Does nothing while resultCallback is null, such as after reset.
     */
    fun deliverResult(activity: ScanCodeActivity, scanResult: ScanResult) {
        resultCallback?.invoke(activity, scanResult)
    }

    private fun requestPermission(activity: BaseActivity) {
        activity.activityResult().onResult(REQUEST_SCAN)
            .filter {
                // A result with no extras resets the session and is dropped, so the later non-null
                // assertions hold.
                if (it?.extras == null) {
                    reset()
                    false
                } else {
                    true
                }
            }
            .map {
                it!!.extras!!
            }
            .collect(activity.lifecycleScope) { it, job ->
                val result = it.getBoolean("scanResult", false)
                Logger.r(TAG, "permission: $result")
                // A missing scanResult key reads as false and is handled like a denial.
                if (result) {
                    scanCode(activity)
                } else {
                    job?.cancel()
                    reset()
                }
            }

        activity.startActivityForResult(Intent(activity, ScanPermissionActivity::class.java), REQUEST_SCAN)
    }

    private fun scanCode(activity: BaseActivity) {
        // Scanning opens only if markDecoded accepts; otherwise nothing is launched.
        if (!stateMachine.markDecoded()) {
            Logger.j(TAG, "进入scanning失败: $stateMachine")
            return
        }
        activity.activityResult().onResult(REQUEST_SCAN)
            .filter {
                if (it?.extras == null) {
                    reset()
                    false
                } else {
                    true
                }
            }
            .map { it!!.extras!! }
            .collect(activity.lifecycleScope) { it, job ->
                val result = it.getParcelable<HmsScan>("scanResult")
                Logger.r(TAG, "scan result: ${result?.originalValue}")
                //判断当回调按钮cancel时为HmsScanResult未null
                if (result == null) {
                    notifyCancelled(activity)
                }

                // Whatever came back, collection stops and the session resets; a non-null HmsScan
                // is only logged here.
                job?.cancel()
                reset()
            }

        activity.startActivityForResult(Intent(activity, ScanCodeActivity::class.java), REQUEST_SCAN)
    }

    companion object {
        private const val TAG = "ScanCode"
        const val REQUEST_SCAN = 241
    }
}
