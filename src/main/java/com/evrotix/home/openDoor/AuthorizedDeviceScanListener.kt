/*
 * Handles scanner callbacks for one discovery run, turning them into status codes for the caller
 * and recording matched devices in the manager. Each found device is compared with the wanted
 * DeviceInfo addresses. New matches go into the manager's found list and state flow, and then the
 * scan is either stopped or the match is reported. The stop and failure callbacks send a final
 * code and clear both hasFoundDevice and the manager's discovering flag.
 */
package com.evrotix.home.openDoor

import app.device.DeviceInfo
import ble.BleDevice
import com.belberio.bluetooth.scanner.ScanListener
import com.belberio.lib.utils.Logger
import java.util.Locale

class AuthorizedDeviceScanListener(
    private val listener: ((Int, List<DeviceInfo>?) -> Unit)?,
    private val devices: List<DeviceInfo>?,
    private val manager: DeviceOpenManager,
    private val stopOnFound: Boolean
) : ScanListener {
    /**
     * Any reported device sets this, matched or not, so codes 13 and 14 only tell whether anything
     * was seen at all.
     */
    var hasFoundDevice = false

    override fun onScanStarted() {
        Logger.info(DeviceOpenManager.TAG, "onScanStart")
        hasFoundDevice = false
        listener?.invoke(11, null)
    }

    override fun onScanStopped(timeout: Boolean) {
        Logger.info(DeviceOpenManager.TAG, "onScanStop $timeout")
        // A timeout gives 15 whatever was found; otherwise the code is 13 if any device was
        // reported and 14 if none was, and the matched entries are sent with it.
        listener?.invoke(
            if (timeout) 15 else {
                if (hasFoundDevice) 13
                else 14
            },
            filterFoundDevices()
        )
        this.hasFoundDevice = false
        manager._discovering = false
    }

    override fun onScanFailed(errCode: Int) {
        Logger.error(DeviceOpenManager.TAG, "onScanError $errCode")
        listener?.invoke(
            if (hasFoundDevice) 13
            else 14,
            null
        )
        this.hasFoundDevice = false
        manager._discovering = false
    }

    private fun matchesFilter(conditions: DeviceInfo, device: BleDevice): Boolean {
        // The comparison is case-insensitive under Locale.ROOT, so an address "ab:cd" matches a
        // name "AB:CD"; a null address never matches.
        return conditions.address?.uppercase(Locale.ROOT) == device.bleName.uppercase(Locale.ROOT)
    }

    override fun onDeviceFound(device: BleDevice) {
        this.hasFoundDevice = true
        // With a null devices list the any call yields null, so every device is logged as
        // excluded.
        if (devices?.any {
                val inFilter = matchesFilter(it, device)
                if (inFilter) {
                    // 是否已经在结果集中
                    if (manager._foundBTDeviceList.none { found -> found.bleName == device.bleName }
                    ) {
                        Logger.info(DeviceOpenManager.TAG, "include ${device.bleName} by filters")
                        manager._foundBTDeviceList.add(device)
                        manager._foundDeviceList.value = filterFoundDevices() ?: mutableListOf()
                        if (stopOnFound) {
                            Logger.info(DeviceOpenManager.TAG, "stopScan by find device")
                            manager.stopScan(false) // 停止搜索
                        } else {
                            listener?.invoke(12, listOf(it)) //搜索到已授权设备
                        }
                    }
                    true // 设备在过滤条件中
                } else {
                    false // 设备不在过滤条件中
                }
            } != true) {
            Logger.info(DeviceOpenManager.TAG, "exclude $device by filters")
        }
    }

    private fun filterFoundDevices(): List<DeviceInfo>? {
        if (devices == null) {
            return null
        }

        val list = ArrayList<DeviceInfo>()
        // Keeps the order of devices and includes every entry whose address matches a stored name,
        // including duplicate entries.
        for (conditions in devices!!) {
            if (manager._foundBTDeviceList.any { conditions.address?.uppercase(Locale.ROOT) == it.bleName.uppercase(Locale.ROOT) }) {
                list.add(conditions)
            }
        }

        return list
    }
}
