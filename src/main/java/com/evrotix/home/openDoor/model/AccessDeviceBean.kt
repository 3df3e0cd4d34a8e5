/*
 * Holds one access-control door device's data, works out its open capabilities and display state
 * from a bit-flag device type and a status code, and drives opening it. open() runs up to two
 * paths inside the calling screen's lifecycle scope. One is a direct IDeviceService open with a
 * type-1 DeviceInfo when the device is online and has bit 1. The other, when bit 2 is set, checks
 * permissions and then opens a lock that was already found, or scans for the matching address
 * first. Both paths report through callbacks that share the isBTOpening/isRemoteOpening flags and
 * the two stored DeviceLockResult fields, so that when both run only one outcome is shown. Every
 * state change posts device_status_update on EventBus, and final outcomes end in openDoorSuccess,
 * openDoorError or openBtDoorTimeout.
 */
package com.evrotix.home.openDoor.model

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.VibrateUtils
import com.belberio.lib.common.service.IDeviceService
import com.belberio.lib.utils.Logger
import com.evrotix.home.openDoor.DoorOpenConstants
import app.device.DeviceInfo
import app.device.DeviceLockResult
import app.event.EventBus
import java.io.Serializable
import kotlinx.coroutines.launch
import com.belberio.evrotix.R
import app.util.ToastUtil

/**
 * Serializable, so every field here, including the open-state flags and stored results, is part of
 * its serialized form.
 */
class AccessDeviceBean() : Serializable {

    /**
     * No method in this class assigns these fields, and every derived check below treats null as
     * "not supported" or "not online".
     */
    private var communityId: String? = null
    private var deviceId: String? = null
    private var deviceType: Int? = null
    private var deviceStatus: Int? = null
    private var deviceName: String? = null
    private var deviceCode: String? = null
    private var deviceAddress: String? = null
    private var bluetoothKey: String? = null


    fun getDeviceId() = deviceId
    fun getDeviceName() = deviceName

    /**
     * Last outcome of each path, kept so the other path's callback can decide whether its own
     * result is the one to show; open() clears both before starting.
     */
    private var btOpenResult: DeviceLockResult? = null
    private var remoteOpenResult: DeviceLockResult? = null

    /**
     * True while the bluetooth scan or bluetooth open is running (isBTOpening) or while the direct
     * open is running (isRemoteOpening).
     */
    private var isBTOpening = false
    private var isRemoteOpening = false

    /**
     * Stays true across calls on this instance once a scan matches the address, so later opens
     * skip scanning.
     */
    private var btFound = false

    fun isBtFound() = btFound

    fun setBtFound(btFound: Boolean) {
        this.btFound = btFound
    }

    /**
     * Read inside the callbacks right after a path clears its own flag, so there it effectively
     * asks whether the other path is still running.
     */
    val isOpening: Boolean get() = isBTOpening || isRemoteOpening

    val isBluetoothAvailable: Boolean get() = supportsBluetooth() && isOnline()

    /**
     * Status 0 counts as online. isOffline needs status 1 and bit 2 unset, so a type-3 device with
     * status 1 is neither online nor offline.
     */
    fun isOnline() = deviceStatus != null && deviceStatus == 0
    fun isOffline() = deviceStatus != null && deviceStatus == 1 && !supportsRemote()
    /**
     * deviceType is a bit set: bit value 1 is tested here and bit value 2 in supportsRemote. For
     * example, type 3 passes both, type 2 only the second.
     */
    fun supportsBluetooth() = deviceType != null && (deviceType!! and 1) == 1

    fun supportsRemote() = deviceType != null && (deviceType!! and 2) == 2
    /**
     * Unlike supportsBluetooth, this needs the type to be exactly 1, so type 3 returns false.
     */
    fun isBluetoothOnly() = deviceType != null && deviceType == 1

    fun supportsAnyOpen() = supportsBluetooth() || supportsRemote()
    /**
     * Example: type 2 with status 1 is openable through bit 2 alone, while type 1 with status 1 is
     * not and open() shows the offline toast.
     */
    fun isOpenable() = isBluetoothAvailable || supportsRemote()

    /**
     * Returns the first label when the device is bluetooth-only or online with bit 1, and the
     * second label otherwise.
     */
    fun getOpenModeText(): String {
        return if (isBluetoothOnly() || isBluetoothAvailable) {
            "可远程开"
        } else {
            "仅靠近开"
        }
    }

    /**
     * Appends a suffix only when isOffline holds, so a type-3 device with status 1 keeps its plain
     * name.
     */
    fun getDisplayName(): String? {
        return if (isOffline()) "$deviceName（离线）" else deviceName
    }

    /**
     * Bluetooth-capable devices get an online/offline icon, remote-only ones a found/not-found
     * icon from btFound. A null type, or one with neither bit, returns null.
     */
    fun getStatusIcon(): Int? {
        if (isBluetoothOnly() || isBluetoothAvailable) {
            return if (isOnline()) R.drawable.door_status_online else R.drawable.door_status_offline
        } else if (supportsRemote()) {
            return if (btFound) { R.drawable.door_status_found } else R.drawable.door_status_not_found
        }
        return null
    }

    /**
     * Returns a colour resource, not a drawable, chosen by isOffline.
     */
    fun getIconRes(): Int {
        return if (isOffline()) R.color.door_text_offline else R.color.door_text_normal
    }

    override fun toString(): String {
        return "[$deviceName $deviceId $deviceType $deviceStatus]"
    }

    /**
     * Null type becomes 0 and null status becomes 2. This conversion keeps the real type, and it
     * is the one used for the scan list.
     */
    fun toDeviceInfo() = DeviceInfo(
        deviceType ?: 0,
        deviceStatus ?: 2,
        deviceId,
        deviceName,
        communityId,
        deviceAddress,
        deviceCode,
        bluetoothKey
    )

    /**
     * Same fields as toDeviceInfo with the type forced to 1; open() uses this as remoteDevice.
     */
    fun toNearDeviceInfo() = DeviceInfo(
        1,
        deviceStatus ?: 2,
        deviceId,
        deviceName,
        communityId,
        deviceAddress,
        deviceCode,
        bluetoothKey
    )

    /**
     * Same fields with the type forced to 2; open() uses this as btDevice.
     */
    fun toRemoteDeviceInfo() = DeviceInfo(
        2,
        deviceStatus ?: 2,
        deviceId,
        deviceName,
        communityId,
        deviceAddress,
        deviceCode,
        bluetoothKey
    )

    /**
     * Runs nothing unless context is a LifecycleOwner. The work runs in its lifecycleScope, and
     * results arrive later through IDeviceService callbacks rather than a return value.
     */
    fun open(context: Context, openDoorVoiceBroadcast: Boolean, btDevices: List<AccessDeviceBean>?) {
        if (isOpenable()) {
            if (context is LifecycleOwner) {
                context.lifecycleScope.launch {
                    val deviceService = ARouter.getInstance().navigation(IDeviceService::class.java)
                    val startTime = System.currentTimeMillis()
                    // Clears both paths' results so outcomes from an earlier open cannot affect
                    // this one's decisions.
                    btOpenResult = null
                    remoteOpenResult = null

                    VibrateUtils.vibrate(50)

                    val isWiFiConnected = NetworkUtils.isConnected()
                    // Worked out once per open. It needs an online device with both bits set and a
                    // connected network of any kind, as NetworkUtils.isConnected reports it.
                    val isWifiAndBt = isBluetoothAvailable && supportsRemote() && isWiFiConnected

                    val remoteDevice = toNearDeviceInfo()
                    val btDevice = toRemoteDeviceInfo()

                    // 远程开门
                    if (isBluetoothAvailable) {
                        Logger.e(TAG, "open $remoteDevice isWifiAndBt:$isWifiAndBt")
                        deviceService.cancelDiscovery()
                        // Connection states 1, 3 and 4 are handled. Any other state is only
                        // logged.
                        deviceService.open(remoteDevice) { connectionState, result ->
                            Logger.j(TAG, "remote ${IDeviceService.describeStatus(connectionState)} ${result ?: ""}")
                            when (connectionState) {
                                // 开门中
                                1 -> {
                                    isRemoteOpening = true
                                    remoteOpenResult = null
                                    EventBus.send("device_status_update")
                                }
                                // 开门成功
                                3 -> {
                                    // The flag is cleared before the check, so !isOpening here
                                    // means the bluetooth path is not running.
                                    isRemoteOpening = false
                                    EventBus.send("device_status_update")


                                    // In dual mode, success is reported unless the other path
                                    // has already stored a success result.
                                    if (isWifiAndBt && !isOpening) {
                                        if (btOpenResult?.isSuccess() != true) {
                                            openDoorSuccess(result, startTime, remoteDevice, openDoorVoiceBroadcast)
                                        }
                                    } else {
                                        openDoorSuccess(result, startTime, remoteDevice, openDoorVoiceBroadcast)
                                    }
                                }
                                // 开门失败
                                4 -> {
                                    isRemoteOpening = false
                                    EventBus.send("device_status_update")

                                    // While the bluetooth path is still running, the failure is
                                    // only stored, and that path's callback decides what to show.
                                    if (isOpening) {
                                        remoteOpenResult = result
                                    } else if (isWifiAndBt) {
                                        remoteOpenResult = result
                                        // In dual mode the error is shown only if a bluetooth
                                        // result is already stored and is not a success. With no
                                        // stored result, nothing is shown yet.
                                        btOpenResult?.takeIf { !it.isSuccess() }?.let {
                                            openDoorError(result, startTime, remoteDevice)
                                        }
                                    } else {
                                        openDoorError(result, startTime, remoteDevice)
                                    }
                                }
                            }
                        }
                    }

                    // Without bit 2 only the first path runs. With bit 2 both may run at once.
                    if (!supportsRemote()) return@launch

                    // 蓝牙开门
                    val onlyBt = !isBluetoothAvailable
                    Logger.e(TAG, "open $btDevice")

                    // 权限、打开、定位模式之类的
                    if (!DoorOpenConstants.checkAndRequestBTPermission(context, onlyBt)) return@launch
                    if (!DoorOpenConstants.checkAndRequestBTEnable(context, onlyBt)) return@launch
                    if (!DoorOpenConstants.checkAndRequestBTForGPS(context, onlyBt)) return@launch

                    deviceService.cancelDiscovery()

                    // A lock found earlier is opened directly with btDevice. Otherwise a scan runs
                    // and opens the first device whose address equals deviceAddress.
                    if (isBtFound()) {
                        openBtDoor(startTime, btDevice, remoteDevice, openDoorVoiceBroadcast)
                    } else {
                        // The scan gets every passed bean converted with toDeviceInfo, or null
                        // when btDevices is null.
                        deviceService.startDiscovery(
                            btDevices?.map { it.toDeviceInfo() },
                            false
                        ) { state, devices ->
                            Logger.e(TAG, "${IDeviceService.describeStatus(state)} ${devices ?: ""}")
                            when (state) {
                                // 开始扫描
                                11 -> {
                                    isBTOpening = true
                                    EventBus.send("device_status_update")
                                }
                                // 发现设备
                                12 -> {
                                    val matched =
                                        devices?.firstOrNull { it.address == deviceAddress }
                                    if (matched != null) {
                                        setBtFound(true)
                                        EventBus.send("device_status_update")
                                        // Opens the DeviceInfo returned by the scan, not btDevice.
                                        openBtDoor(startTime, matched, remoteDevice, openDoorVoiceBroadcast)
                                    }
                                }
                                // 扫描结束
                                13, 14 -> {
                                    isBTOpening = false
                                    EventBus.send("device_status_update")

                                    // If the lock was never found, the failure is stored when the
                                    // other path is still running. In dual mode the failure is
                                    // also stored and the other path's stored failure is
                                    // reported instead, and otherwise the timeout is shown.
                                    if (!isBtFound()) {
                                        // The fallback timeout toast is used only outside dual
                                        // mode and when the direct path is not running.
                                        if (isOpening) {
                                            btOpenResult = DeviceLockResult.lockNotFound
                                        } else if (isWifiAndBt) {
                                            btOpenResult = DeviceLockResult.lockNotFound
                                            remoteOpenResult?.takeIf { !it.isSuccess() }?.let {
                                                openDoorError(it, startTime, remoteDevice)
                                            }
                                        } else {
                                            openBtDoorTimeout(context, startTime)
                                        }
                                    }
                                }
                                // State 15 only clears the flag and notifies. No result is stored
                                // or shown.
                                15 -> {
                                    isBTOpening = false
                                    EventBus.send("device_status_update")
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Reached when the device is neither online with bit 1 nor has bit 2, for example type
            // 1 with status 1.
            ToastUtil.showToastWithDetail("该门禁已离线，请联系管家")
        }
    }

    /**
     * Called from open() either directly, when btFound is already set, or from the scan callback.
     * remoteDevice is used only to report the direct path's stored failure.
     */
    fun openBtDoor(startTime: Long?, deviceInfo: DeviceInfo, remoteDevice: DeviceInfo, openDoorVoiceBroadcast: Boolean) {
        Logger.e(TAG, "openBTDoor $deviceInfo")

        // Worked out again here because this method can run long after open() started.
        val deviceService = ARouter.getInstance().navigation(IDeviceService::class.java)
        // As in open, this is true only when a network is connected, the device is online and both
        // bits are set.
        val isWifiAndBt = isBluetoothAvailable && supportsRemote() && NetworkUtils.isConnected()

        deviceService.open(deviceInfo) { connectionState, result ->
            Logger.j(TAG, "bluetooth ${IDeviceService.describeStatus(connectionState)} ${result ?: ""}")

            when (connectionState) {
                // 开门中
                1 -> {
                    isBTOpening = true
                    btOpenResult = null
                    EventBus.send("device_status_update")
                }
                // 开门成功
                3 -> {
                    isBTOpening = false
                    // Stored before the check so the direct path's callback can see that bluetooth
                    // already finished.
                    btOpenResult = result
                    EventBus.send("device_status_update")

                    // In dual mode with nothing else running, success is shown only when a stored
                    // direct-path result exists and is not a success. Otherwise it is shown at
                    // once.
                    if (isWifiAndBt && !isOpening) {
                        remoteOpenResult?.takeIf { !it.isSuccess() }?.let {
                            openDoorSuccess(result, startTime, deviceInfo, openDoorVoiceBroadcast)
                        }
                    } else {
                        openDoorSuccess(result, startTime, deviceInfo, openDoorVoiceBroadcast)
                    }

                }
                // 开门失败
                4 -> {
                    isBTOpening = false
                    btOpenResult = result
                    EventBus.send("device_status_update")

                    // If the direct path is still running, the result stays stored for it. In dual
                    // mode, the stored direct-path failure is reported with remoteDevice instead
                    // of this result.
                    if (isOpening) {
                        btOpenResult = result
                    } else if (isWifiAndBt) {
                        remoteOpenResult?.takeIf { !it.isSuccess() }?.let {
                            openDoorError(it, startTime, remoteDevice)
                        }
                    } else {
                        openDoorError(result, startTime, deviceInfo)
                    }
                }
            }
        }
    }

    /**
     * Called only from the scan-end branch when no lock matched and neither dual mode nor the
     * other path applies.
     */
    fun openBtDoorTimeout(context: Context, startTime: Long) {
        Logger.e(TAG, "openBTDoorTimeout")
        VibrateUtils.vibrate(50)
        ToastUtil.showToastRes(context, R.string.door_open_bt_timeout)
        DoorOpenConstants.reportBtTimeout(14, startTime, communityId)
    }

    /**
     * Shared by both paths. It vibrates, shows the result with the device name, and reports it.
     */
    fun openDoorError(result: DeviceLockResult?, startTime: Long?, deviceInfo: DeviceInfo) {
        Logger.e(TAG, "openDoorError $result $startTime $deviceInfo")
        VibrateUtils.vibrate(50)
        ToastUtil.showToastWithDetail("$result\n$deviceName")

        // The report function is chosen by the DeviceInfo's own bluetooth check, so a type-1
        // remoteDevice and a scanned device can land on different reports.
        if (deviceInfo.isBluetoothEnabled()) {
            DoorOpenConstants.reportBtError(result, startTime, deviceInfo)
        } else {
            DoorOpenConstants.reportRemoteError(result, startTime)
        }
    }

    fun openDoorSuccess(
        result: DeviceLockResult?,
        startTime: Long?,
        deviceInfo: DeviceInfo,
        openDoorVoiceBroadcast: Boolean
    ) {
        Logger.e(TAG, "openDoorSuccess $result $startTime $deviceInfo")
        VibrateUtils.vibrate(50)
        ToastUtil.showToastWithDetail("开门成功\n$deviceName")

        // The voice broadcast is requested only through an EventBus event, and only when the
        // caller asked for it.
        if (openDoorVoiceBroadcast) {
            EventBus.send("door_open_success")
        }

        if (deviceInfo.isBluetoothEnabled()) {
            DoorOpenConstants.reportBtSuccess(result, startTime, deviceInfo)
        } else {
            DoorOpenConstants.reportRemoteSuccess(result, startTime)
        }
    }

    companion object {
        private const val TAG = "DoorOpenDevice"
    }
}
