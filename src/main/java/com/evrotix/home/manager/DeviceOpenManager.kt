/*
 * Implements the device service that finds door controllers over Bluetooth and opens doors either
 * through a network call or a Bluetooth write. Discovery fills foundDevices with scan results
 * whose upper-cased name matches a requested DeviceInfo, and two main-thread timers decide when
 * those matches are reported. openBluetooth later picks its target from that same list, so a
 * Bluetooth open only works after a discovery has found the device. The opening flag guards both
 * open paths so only one attempt runs at a time. init must be called with a context before any
 * other method, because the lazy BLE and API objects read it.
 */
package com.evrotix.home.manager

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import api.DoorOpenApi
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.PermissionUtils
import com.belberio.lib.common.network.NetworkConfig
import com.belberio.lib.common.service.IDeviceService
import com.belberio.lib.network.ApiException
import com.belberio.lib.network.ResponseResult
import com.belberio.lib.network.RetrofitServiceManager
import com.belberio.lib.utils.Logger
import com.evrotix.home.model.opendoor.BTOpenResultRequest
import com.lanrirex.bluetooth.BleConfig
import com.lanrirex.bluetooth.GattListener
import com.lanrirex.bluetooth.KtBLE
import com.lanrirex.bluetooth.ScanListener
import device.DeviceInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = "/device/service")
class DeviceOpenManager : IDeviceService {
    companion object {
        private const val TAG = "DeviceOpenManager"
        /**
         * Lives in the companion, so every instance shares it: an open in progress on one instance
         * makes open calls on the others return early. It is set when an open starts and cleared
         * on success, on a reported failure, or when the remote call completes.
         */
        private var opening = false
    }

    /**
     * Built on first use from context, so init must have run before the first remote open or
     * result report.
     */
    private val apiService by lazy {
        RetrofitServiceManager(context, NetworkConfig()).create(DoorOpenApi::class.java)
    }

    private lateinit var context: Context

    /**
     * Created on first use, which is usually the isBluetoothEnabled check, so init must come
     * before even startDiscovery.
     */
    private val ktBle by lazy {
        KtBLE(context)
    }

    /**
     * Holds the requested devices from the latest startDiscovery; scan matches and reported
     * results are both filtered against it.
     */
    private var devices: List<DeviceInfo>? = null
    private var scanning = false
    /**
     * Keeps scan hits across calls until the next startDiscovery clears them; openBluetooth looks
     * up its target here.
     */
    private val foundDevices: MutableList<BluetoothDevice> = mutableListOf()

    /**
     * Main-looper handler for the discovery timers and the delayed config write; stopScan clears
     * every pending post on it.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Android 12 (API 31, S) and later also require the runtime scan and connect permissions;
     * older releases need only fine location.
     */
    private val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT
        )
    } else {
        arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    }

    override fun startDiscovery(
        deviceInfos: List<DeviceInfo>?,
        callback: ((Int, List<DeviceInfo>?) -> Unit)?
    ) {
        // Returns without any callback when Bluetooth is off or a scan is already running.
        if (!isBluetoothEnabled() || scanning) {
            return
        }

        if (hasPermissions()) {
            Logger.info(TAG, "startDiscovery $deviceInfos")
            scanning = true
            devices = deviceInfos
            foundDevices.clear()
            ktBle.scanner().setScanListener(object : ScanListener {
                override fun onScanError(reason: Int) {
                    Logger.error(TAG, "onScanError $reason")
                    callback?.invoke(12, null)
                }

                override fun onScanStop() {
                    Logger.debug(TAG, "onScanStop")
                    callback?.invoke(12, null)
                }

                override fun onScanStart() {
                    Logger.debug(TAG, "onScanStart")
                    callback?.invoke(11, null)
                }

                override fun onDeviceFind(device: BluetoothDevice) {
                    Logger.debug(TAG, "onDeviceFind ${device.name}")
                    // The advertised name is upper-cased before it is compared with bluetoothName,
                    // and a device with no name never matches.
                    val isMatch = device.name?.uppercase()?.let { name ->
                        devices?.any { it.bluetoothName == name }
                    } ?: false
                    if (isMatch) {
                        Logger.debug(TAG, "filter ${device.name}")
                        val notExist =
                            foundDevices.none { it.name == device.name.uppercase() }
                        if (notExist) {
                            foundDevices.add(device)
                            // With a single requested device there is nothing more to wait for, so
                            // the first match stops the scan and reports it at once.
                            if (devices?.size == 1) {
                                Logger.debug(TAG, "stopScan by only one device")
                                reportScanResult(true, callback)
                            }
                        }
                    }
                }
            }).scan(true)
            // 定时器3s
            handler.postDelayed({
                // At 3 s the scan stops and reports only if something was found. For example, with
                // two devices requested and one seen at 2 s, the scan stops, callback gets code 12
                // with that one DeviceInfo, and stopScan cancels the 10 s timer. With nothing
                // found, this pass does nothing.
                reportScanResult(false, callback)
            }, 3000)
            handler.postDelayed({
                // At 10 s the scan always stops and code 12 is sent, with an empty list when no
                // requested device was seen, or null if devices is null.
                reportScanResult(true, callback)
            }, 10000)
        } else {
            Logger.debug(TAG, "startDiscovery no permission")
        }
    }

    override fun openDoor(
        deviceInfo: DeviceInfo?,
        callback: ((Int, String?) -> Unit)?
    ) {
        // Type 1 goes over the network and type 2 over Bluetooth; any other type, or a null
        // deviceInfo, returns without calling callback.
        when (deviceInfo?.openType) {
            1 -> openRemote(deviceInfo, callback)
            2 -> openBluetooth(deviceInfo, callback)
            else -> {}
        }
    }

    private fun hasPermissions(): Boolean {
        return PermissionUtils.isGranted(*permissions)
    }

    override fun isBluetoothEnabled(): Boolean {
        return ktBle.isEnabled()
    }

    private fun reportOpenFailure(callback: ((Int, String?) -> Unit)?) {
        // Only the first failure of an attempt reaches callback, because this clears opening;
        // later failure states, or one arriving after a handled success, are ignored.
        if (opening) {
            opening = false
            callback?.invoke(
                4,
                "\u5f00\u95e8\u5931\u8d25\uff0c\u8bf7\u9760\u8fd1\u95e8\u7981\u518d\u91cd\u8bd5"
            )
        }
    }

    private fun openBluetooth(
        deviceInfo: DeviceInfo?,
        callback: ((Int, String?) -> Unit)?
    ) {
        Logger.info(TAG, "openBlueTooth $deviceInfo")
        // These early failures report code 4 without touching opening, so another open can start
        // right away.
        if (!isBluetoothEnabled()) {
            Logger.debug(TAG, "bluetooth close")
            callback?.invoke(
                4,
                "\u84dd\u7259\u672a\u5f00\u542f"
            )
            return
        }
        val deviceId = deviceInfo?.deviceId
        if (deviceInfo == null || deviceId == null) {
            Logger.error(TAG, "null deviceId")
            callback?.invoke(4, "")
            return
        }

        if (!opening) {
            opening = true
            callback?.invoke(1, null)
            Logger.debug(TAG, "$deviceId OPEN_STATUS_START")
            // Matches against devices found by an earlier discovery; if none was run, or it missed
            // this device, the attempt fails at once.
            val bluetoothDevice = foundDevices.find { deviceInfo.bluetoothName == it.name?.uppercase() }
            if (bluetoothDevice != null) {
                Logger.info(TAG, "connectGatt $deviceInfo")
                // Local to this attempt, so the open result is sent to the server at most once per
                // attempt, even when several failure states arrive.
                var reportPending = true
                ktBle.connect(bluetoothDevice)
                ktBle.setGattListener(object : GattListener {//设置连接状态监听器
                    override fun onStateChange(state: Int, json: String?) {//状态包含连接状态和通信状态
                        when (state) {
                            100 -> {
                                Logger.debug(TAG, "onStateChange STATE_CONNECTED")
                            }

                            // Each of these states ends the attempt as a failure: code 4 goes to
                            // callback and a failed result to the server.
                            101, 200, 301 -> {
                                Logger.debug(TAG, "onStateChange $state")
                                reportOpenFailure(callback)
                                reportBtResult(false)
                            }

                            201 -> {
                                Logger.debug(TAG, "onStateChange STATUS_SERVICES_DISCOVERED_SUCCESS")
                                // The config write is posted 100 ms later on the main handler; a
                                // stopScan within that delay removes this post along with the
                                // timers.
                                handler.postDelayed({sendConfig()},100)
                            }

                            300 -> {
                                Logger.debug(TAG, "onStateChange STATUS_WRITE_SUCCESS")
                                // A successful write ends the attempt: opening is cleared, code 3
                                // goes to callback and a success result to the server.
                                opening = false
                                callback?.invoke(3, "")
                                reportBtResult(true)
                            }
                        }
                    }

                    fun reportBtResult(result: Boolean) {
                        if (reportPending) {
                            reportPending = false
                            Logger.info(TAG, "btReport $result")
                            // Fire-and-forget: each report uses a new IO scope, and any error is
                            // logged and converted to a result that is then discarded.
                            CoroutineScope(Dispatchers.IO).launch {
                                withContext(Dispatchers.IO) {
                                    try {
                                        val request = BTOpenResultRequest(
                                            facilityNo = deviceId,
                                            result = if (result) 1 else 0
                                        )
                                        apiService.reportBtOpenResult(request)
                                    } catch (error: Throwable) {
                                        Logger.exception("apiCall", "request error", error)
                                        ApiException.from(error).toResponseResult()
                                    }
                                }
                            }
                        }
                    }

                    fun sendConfig() {
                        // Skips the write if the attempt already ended during the 100 ms delay.
                        if (opening) {
                            // Settings and option come from the DeviceInfo; when bleKey is null, a
                            // built-in default key is used.
                            ktBle.write(
                                BleConfig.Builder().setting(deviceInfo.bleSetting).option(deviceInfo.bleOption)
                                    .build(),
                                deviceInfo.bleKey ?: "keytop0123456789"
                            )
                        }

                    }
                })
            } else {
                Logger.error(TAG, "null bluetoothDevice")
                // opening was just set, so this always delivers code 4.
                reportOpenFailure(callback)
            }
        } else {
            Logger.debug(TAG, "$deviceId isRunning")
        }
    }

    private fun openRemote(
        deviceInfo: DeviceInfo?,
        callback: ((Int, String?) -> Unit)?
    ) {
        Logger.info(TAG, "openRemote $deviceInfo")
        val deviceId = deviceInfo?.deviceId
        if (deviceInfo == null || deviceId == null) {
            Logger.error(TAG, "null deviceId")
            callback?.invoke(4, "")
            return
        }

        // A second call while any open is running is dropped silently, with no callback.
        if (opening) {
            Logger.info(TAG, "$deviceId isRunning")
            return
        }

        opening = true
        callback?.invoke(1, null)
        Logger.debug(TAG, "$deviceId start")
        // Runs off the main thread: waits one second, then either builds a failed result when the
        // network check fails or calls the remote open API, turning any thrown error into a
        // result.
        CoroutineScope(Dispatchers.IO).launch {
            delay(1000)
            val result = if (!NetworkUtils.d()) {
                ResponseResult(
                    message = "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u91cd\u65b0\u8054\u7f51\uff0c\u4e0b\u62c9\u5237\u65b0"
                )
            } else {
                withContext(Dispatchers.IO) {
                    try {
                        apiService.remoteOpen(deviceId, deviceInfo.remoteParam)
                    } catch (error: Throwable) {
                        Logger.exception("apiCall", "request error", error)
                        ApiException.from(error).toResponseResult()
                    }
                }
            }
            // Cleared before the result is posted to the main thread, so a new open can already
            // begin when callback runs.
            opening = false
            withContext(Dispatchers.Main) {
                // On success, callback gets code 3 with the server message; on failure, code 4
                // with displayMessage.
                if (result.isSuccess()) {
                    Logger.info(TAG, "$deviceId success")
                    callback?.invoke(3, result.message)
                } else {
                    Logger.error(TAG, "deviceId:$deviceId, errMsg:${result.message}")
                    callback?.invoke(
                        4,
                        result.displayMessage
                    )
                }
            }
        }
    }

    private fun reportScanResult(
        stopScan: Boolean,
        callback: ((Int, List<DeviceInfo>?) -> Unit)?
    ) {
        // stopScan true forces a stop; otherwise the scan stops only once something has been
        // found.
        if (stopScan || foundDevices.isNotEmpty()) {
            stopScan()
        }
        // Matched against the upper-cased advertised name, as while scanning.
        val result = devices?.filter { device ->
            foundDevices.any { it.name?.uppercase() == device.bluetoothName }
        }
        // A non-forced pass with no matches stays silent, so the scan keeps running until the
        // later timer.
        if (stopScan || !result.isNullOrEmpty()) {
            callback?.invoke(12, result)
        }
    }

    private fun stopScan() {
        // Without permissions nothing changes: scanning stays true and the timers stay queued.
        if (hasPermissions()) {
            Logger.debug(TAG, "stopScan")
            scanning = false
            handler.removeCallbacksAndMessages(null)
            ktBle.scanner().scan(false)
        } else {
            Logger.debug(TAG, "stopScan no permission")
        }
    }

    override fun cancelDiscovery() {
        // Acts only on a running scan; unlike stopScan, it also closes the KtBLE instance.
        if (!scanning || !isBluetoothEnabled()) {
            return
        }
        Logger.debug(TAG, "cancelDiscovery")
        stopScan()
        ktBle.close()
    }

    override fun init(context: Context?) {
        // A null context throws here, so this must run before any other call.
        this.context = context!!
    }
}
