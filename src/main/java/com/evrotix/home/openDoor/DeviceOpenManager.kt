/*
 * Opens door devices either through a server request or over Bluetooth, and runs the BLE discovery
 * that Bluetooth opens depend on. open picks the path. The Bluetooth path can only reach a device
 * already stored in _foundBTDeviceList by an earlier startDiscovery scan, whose
 * AuthorizedDeviceScanListener fills that list and _foundDeviceList. Both open paths report
 * through the listener with 1 when an attempt starts, 3 on success and 4 on failure. init must run
 * before any member that touches the lazily built Bluetooth manager or API service, because both
 * read the lateinit context.
 */
package com.evrotix.home.openDoor

import android.annotation.SuppressLint
import android.content.Context
import app.device.DeviceInfo
import app.device.DeviceLockResult
import app.device.toLockResult
import app.support.BleLogger
import app.util.AppConfig
import ble.AccessRecord
import ble.BleCallback
import ble.BleDevice
import ble.Command
import ble.DeviceId
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.NetworkUtils
import com.belberio.bluetooth.BTManager
import com.belberio.bluetooth.model.Result
import com.belberio.lib.common.network.BaseUrlProvider
import com.belberio.lib.common.service.IDeviceService
import com.belberio.lib.network.ApiException
import com.belberio.lib.network.ResponseResult
import com.belberio.lib.network.RetrofitServiceManager
import com.belberio.lib.utils.Logger
import com.evrotix.home.openDoor.api.DoorOpenApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** 设备操作管理类 */
@SuppressLint("MissingPermission")
@Route(path = "/device/service")
class DeviceOpenManager : IDeviceService {

    companion object {
        const val TAG: String = "DeviceOpenManager"
        const val DEFAULT_KEYTOP_AES_KEY: String = "AES_KEY_16_BYTES" //keytop默认的aes密钥
        const val SCAN_TIMEOUT: Long = 5000
        /**
         * This flag lives in the companion, so it guards remote opens across every instance; while
         * it is set, further remote opens return without any callback.
         */
        private var isOpening = false // 是否在开门
    }

    /**
     * Reading this before init throws UninitializedPropertyAccessException, and calling init with
     * null throws through the !! operator.
     */
    private lateinit var context: Context

    private val apiService: DoorOpenApiService by lazy {
        RetrofitServiceManager(context, BaseUrlProvider())
            .createService(DoorOpenApiService::class.java)!!
    }

    /**
     * Built on first use; Bluetooth logging is switched on or off according to the debug flag at
     * that moment.
     */
    private val _BTManager: BTManager by lazy {
        val bt = BTManager(context)
        BleLogger.setEnabled(AppConfig.debug)
        bt
    }

    override fun init(context: Context?) {
        this.context = context!!
    }

    /**
     * isOpening is left untouched here, so a remote open already in flight still finishes and
     * calls back.
     */
    override fun release() {
        Logger.info(TAG, "release")
        _BTManager.release()
        _discovering = false
        _foundBTDeviceList.clear()
        _foundDeviceList.value = mutableListOf()
    }

    override fun isBluetoothEnable(): Boolean {
        return _BTManager.isBluetoothEnabled()
    }

    /**
     * 通过蓝牙/接口,打开设备
     * @param deviceInfo 要打开的门禁权限
     */
    override fun open(deviceInfo: DeviceInfo?, listener: ((Int, DeviceLockResult?) -> Unit)?) {
        // A ready device always goes to the server; otherwise Bluetooth is used if it is enabled.
        // If neither holds, or deviceInfo is null, nothing happens and the listener is never
        // called.
        if (deviceInfo != null && deviceInfo.isReady()) {
            openRemote(deviceInfo, listener)
        } else if (deviceInfo != null && deviceInfo.isBluetoothEnabled()) {
            openBluetooth(deviceInfo, listener)
        }
    }

    /**
     * @param deviceInfo 要打开的设备
     */
    private fun openBluetooth(
        deviceInfo: DeviceInfo?,
        listener: ((Int, DeviceLockResult?) -> Unit)?
    ) {
        Logger.debug(TAG, "openBlueTooth $deviceInfo")
        if (!isBluetoothEnable()) {
            Logger.error(TAG, "bluetooth close")
            listener?.invoke(4, DeviceLockResult.bluetoothOff)
            return
        }
        if (deviceInfo == null || deviceInfo.deviceId == null) {
            Logger.error(TAG, "null deviceId")
            listener?.invoke(4, DeviceLockResult.configError)
            return
        }

        // 蓝牙设备已经在扫描列表中
        val bleDevice = _foundBTDeviceList.firstOrNull {
            // This is an exact, case-sensitive comparison of address to name, unlike the scan
            // listener's case-insensitive filter.
            deviceInfo.address == it.bleName
        }
        if (bleDevice == null) {
            Logger.error(TAG, "bluetoothDevice not found")
            listener?.invoke(4, DeviceLockResult.configError)
            return
        }

        listener?.invoke(1, null)
        Logger.info(TAG, "start openBluetooth $deviceInfo")
        // This callback belongs to this attempt: the command is sent when the BLE layer reports
        // the device updated, and the outcome arrives in onResult.
        val data = object : BleCallback {
            override fun onResult(result: Result) {
                Logger.info(TAG, "onResult $result")
                // The signal strength comes from the entry stored at scan time, not from the
                // connection.
                listener?.invoke(
                    if (result.success()) 3 else 4,
                    toDoorOpenResult(result, bleDevice.rssi)
                )
            }

            override fun onDeviceUpdated(device: BleDevice) {
                Logger.info(TAG, "onPrepared $device")
                // A fresh command is sent on each update, so several updates mean several open
                // commands.
                _BTManager.sendCommand(device, buildCommand(deviceInfo))
            }

            override fun onDeviceRemoved(device: BleDevice) {
                Logger.info(TAG, "onConnectionChanged $device")
            }

            private fun buildCommand(deviceInfo: DeviceInfo): Command {
                // A device with a keytop address gets an access record built from the code prefix
                // and suffix, keyed by aesKey or the companion default; any other device gets an
                // id built from deviceCode, with aesKey or an empty key.
                return if (deviceInfo.hasKtopAddress()) {
                    val record = AccessRecord.Builder()
                        .setRecordId(deviceInfo.getCodePrefix())
                        .setDeviceIds(deviceInfo.getCodeSuffix()).build()
                    Command.CmdOpenCommand(record, deviceInfo.aesKey ?: DEFAULT_KEYTOP_AES_KEY)
                } else {
                    Command.OpenCommand(
                        DeviceId.Builder().setId(deviceInfo.deviceCode).build(),
                        deviceInfo.aesKey ?: ""
                    )
                }
            }
        }
        _BTManager.connect(bleDevice, data)
    }

    /**
     * @param deviceInfo 要打开的设备
     */
    private fun openRemote(
        deviceInfo: DeviceInfo?,
        listener: ((Int, DeviceLockResult?) -> Unit)?
    ) {
        Logger.debug(TAG, "openRemote $deviceInfo")
        val deviceId = deviceInfo?.deviceId
        if (deviceInfo == null || deviceId == null) {
            Logger.error(TAG, "null deviceId")
            listener?.invoke(4, DeviceLockResult.configError)
            return
        }
        // The flag is checked and set outside the coroutine, so a second call made before the
        // request ends is dropped silently.
        if (isOpening) {
            Logger.debug(TAG, "$deviceId isRunning")
            return
        }
        isOpening = true

        listener?.invoke(1, null)
        Logger.info(TAG, "$deviceId start openRemote")
        CoroutineScope(Dispatchers.IO).launch {
            // 无网络时直接返回错误结果，否则请求开门接口，异常时转换为错误结果
            val result: ResponseResult<Boolean> = if (!NetworkUtils.isConnected()) {
                // When offline, no request is sent and the result holds only this message.
                ResponseResult(message = "网络未连接，请联网后重试")
            } else {
                withContext(Dispatchers.IO) {
                    try {
                        apiService.openDoor(deviceId, deviceInfo.communityId ?: "")
                    } catch (e: Throwable) {
                        Logger.exception("apiCall", "request error", e)
                        // Any throwable is converted into a result, so the listener still gets a
                        // callback.
                        ApiException.parse(e).toResult()
                    }
                }
            }
            // The flag is cleared before switching to Main, so a new remote open can start as soon
            // as the response is in.
            isOpening = false
            withContext(Dispatchers.Main) {
                // Success needs both a successful response and data exactly true; a success with
                // false or null data reports 4.
                if (result.isSuccess() && result.data == true) {
                    Logger.debug(TAG, "$deviceId success")
                    listener?.invoke(3, result.toLockResult())
                } else {
                    Logger.error(TAG, "$deviceId errMsg:${result.message}")
                    listener?.invoke(4, result.toLockResult())
                }
            }
        }
    }

    //region 搜索设备 BLE Start

    internal var _discovering = false
    /**
     * Filled only by AuthorizedDeviceScanListener, with one entry per device name.
     */
    internal val _foundBTDeviceList: MutableList<BleDevice> = mutableListOf() // 用于帮断是否进行连接
    /**
     * Exposed read-only through getFoundDeviceListFlow, and emptied at each scan start and on
     * release.
     */
    internal val _foundDeviceList: MutableStateFlow<List<DeviceInfo>> = MutableStateFlow(emptyList()) // 回调函数用

    override fun startDiscovery(
        devices: List<DeviceInfo>?,
        stopOnFound: Boolean,
        listener: ((Int, devices: List<DeviceInfo>?) -> Unit)?
    ) {
        // A second call during a scan, or a call with Bluetooth off or permissions missing, is
        // ignored with no callback.
        if (_discovering || !checkBluetooth()) return
        Logger.debug(TAG, "startDiscovery $devices")
        _discovering = true
        // Clearing the list here means openBluetooth only sees devices from the latest scan.
        _foundBTDeviceList.clear()
        _foundDeviceList.value = mutableListOf()
        // Each scan gets a new listener holding this call's filter and callback, and the scan runs
        // for SCAN_TIMEOUT, which is 5000 ms.
        _BTManager
            .getScanner()
            .setScanDuration(SCAN_TIMEOUT)
            .setListener(AuthorizedDeviceScanListener(listener, devices, this@DeviceOpenManager, stopOnFound)) // 扫描到设备
            .scanLeDevice(true)
    }

    /** 检查是否开启蓝牙和是否有权限 */
    private fun checkBluetooth(): Boolean {
        return isBluetoothEnable() && DoorOpenConstants.hasBtPermissions()
    }
    /**
     * The flag is cleared here and in AuthorizedDeviceScanListener's stop and failure callbacks, whichever runs
     * first.
     */
    internal fun stopScan(stopScanByFound: Boolean = false) {
        // The flag guard means repeated calls reach the scanner only once per scan.
        if (_discovering) {
            Logger.info(TAG, "stopScan $stopScanByFound")
            _discovering = false
            _BTManager.getScanner().scanLeDevice(false, stopScanByFound)
        }
    }

    override fun cancelDiscovery() {
        // With Bluetooth off or permissions missing, the scan is neither stopped nor detached.
        if (!checkBluetooth()) return
        Logger.info(TAG, "cancelDiscovery")
        stopScan(true)
        // After detaching, later scanner events no longer reach AuthorizedDeviceScanListener.
        _BTManager.getScanner().setListener(null)
    }

    override fun getFoundDeviceListFlow(): Flow<List<DeviceInfo>> {
        return _foundDeviceList
    }

    //endregion 搜索设备 BLE End

}
