/*
 * Each check returns true once its condition holds. Only on a user tap, and where the context
 * allows it, does a check start the system prompt, so callers stop and retry after the prompt.
 * REQUEST_BT_PERMISSION and REQUEST_BT_ENABLE let the calling activity match the later results. A
 * preferences flag remembers that the sort tip was dismissed. Every report call maps its outcome
 * to result code 1, 2 or 3, builds one request and sends it on its own IO coroutine without
 * waiting.
 */
package com.evrotix.home.openDoor

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.device.DeviceInfo
import app.device.DeviceLockResult
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.belberio.lib.utils.Logger
import com.evrotix.home.openDoor.api.DoorOpenApiService
import com.evrotix.home.openDoor.model.BTOpenResultRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The door pages' Bluetooth checks (permissions, adapter on, location for scanning), the sort-tips flag and
 * the open-result reports (POST btOpenResult).
 */
object DoorOpenConstants {

    private const val TAG = "DoorOpenConstants"
    private const val KEY_SORT_TIPS = "DOOR_OPEN_SORT_TIPS_SHOWN"
    const val REQUEST_BT_PERMISSION = 1201
    const val REQUEST_BT_ENABLE = 1202

    private const val RESULT_SUCCESS = 1
    private const val RESULT_ERROR = 2
    private const val RESULT_TIMEOUT = 3

    /**
     * From Android 12 the scan and connect permissions are asked for; earlier releases ask for
     * fine location instead.
     */
    private fun btPermissions(): Array<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
    } else {
        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /**
     * Defaults to the application context, so it can be called without an Activity. It returns
     * true only if every permission in the set is granted.
     */
    fun hasBtPermissions(context: Context = Utils.getApp()): Boolean = btPermissions().all {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

    /** True when the permissions are granted; on a user's tap it asks for them. */
    fun checkAndRequestBTPermission(context: Context, userClick: Boolean): Boolean {
        if (hasBtPermissions(context)) return true
        // Only an Activity can show the dialog. The answer arrives later under
        // REQUEST_BT_PERMISSION, so this call still returns false.
        if (userClick && context is Activity) {
            ActivityCompat.requestPermissions(context, btPermissions(), REQUEST_BT_PERMISSION)
        }
        return false
    }

    /** True when Bluetooth is on; on a user's tap it asks to turn it on. */
    fun checkAndRequestBTEnable(context: Context, userClick: Boolean): Boolean {
        // A missing Bluetooth manager or adapter counts as Bluetooth being off.
        val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter
        if (adapter?.isEnabled == true) return true
        Logger.info(TAG, "bluetooth off")
        if (userClick && context is Activity) {
            try {
                // The answer returns through the activity result with REQUEST_BT_ENABLE. A failure
                // to start the prompt is only logged.
                context.startActivityForResult(Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"), REQUEST_BT_ENABLE)
            } catch (e: Exception) {
                Logger.warn(TAG, "request enable: ${e.message}")
            }
        }
        return false
    }

    /** Before Android 12 a BLE scan finds nothing with location off; on a user's tap it opens the setting. */
    fun checkAndRequestBTForGPS(context: Context, userClick: Boolean): Boolean {
        // The location check is skipped from Android 12 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) return true
        // A missing location service counts as met, and either the GPS or the network provider
        // being on is enough.
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        if (manager == null || manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) return true
        if (userClick) {
            // NEW_TASK lets a non-Activity context open the settings screen, so unlike the other
            // checks this one needs no Activity.
            context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        return false
    }

    /**
     * Returns true until dismissDoorOpenSortTips stores the flag.
     */
    fun shouldShowDoorOpenSortTips(): Boolean = !SPUtils.getInstance().getBoolean(KEY_SORT_TIPS, false)

    fun dismissDoorOpenSortTips() = SPUtils.getInstance().put(KEY_SORT_TIPS, true)

    fun reportBtSuccess(result: DeviceLockResult?, startTime: Long?, deviceInfo: DeviceInfo, recordId: String? = null) =
        report(RESULT_SUCCESS, deviceInfo.communityId, deviceInfo.deviceId, result, startTime, recordId = recordId)

    fun reportBtError(result: DeviceLockResult?, startTime: Long?, deviceInfo: DeviceInfo, recordId: String? = null) =
        report(RESULT_ERROR, deviceInfo.communityId, deviceInfo.deviceId, result, startTime, recordId = recordId)

    /**
     * A timeout has no device or lock result, so the remark is the described scan status instead.
     */
    fun reportBtTimeout(status: Int, startTime: Long, communityId: String?, recordId: String? = null) =
        report(RESULT_TIMEOUT, communityId, null, null, startTime, statusRemark(status), recordId)

    fun reportRemoteSuccess(result: DeviceLockResult?, startTime: Long?) =
        report(RESULT_SUCCESS, null, null, result, startTime)

    fun reportRemoteError(result: DeviceLockResult?, startTime: Long?) =
        report(RESULT_ERROR, null, null, result, startTime)

    private fun statusRemark(status: Int) = com.belberio.lib.common.service.IDeviceService.describeStatus(status)

    /**
     * remark defaults to the result's string form. A null result sends a null remark.
     */
    private fun report(
        openResult: Int, communityId: String?, deviceId: String?, result: DeviceLockResult?, startTime: Long?,
        remark: String? = result?.toString(), recordId: String? = null,
    ) {
        // Duration is now minus startTime in milliseconds, and null without a start. For example,
        // start 1000 and now 4500 give 3500; the last field, now / 1000, gives 4.
        val now = System.currentTimeMillis()
        val request = BTOpenResultRequest(
            openResult, communityId, deviceId, remark, startTime?.let { now - it }, 0, recordId, now / 1000
        )
        // Each call creates a new scope, so the send is not tied to any lifecycle and the caller
        // returns at once.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                DoorOpenApiService.instance.reportBtOpenResult(request)
            } catch (e: Throwable) {
                Logger.warn(TAG, "btOpenResult: ${e.message}")
            }
        }
    }
}
