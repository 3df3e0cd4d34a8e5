/*
 * ARouter provider for discovering devices and opening one, reporting progress to callbacks as
 * integer status codes. Open statuses use 1–6 and discovery statuses use 11–15, so a single Int
 * shows which flow it came from. Callers pass these codes to describeStatus for readable text.
 */
package com.belberio.lib.common.service

import app.device.DeviceInfo
import app.device.DeviceLockResult
import com.alibaba.android.arouter.facade.template.IProvider
import kotlinx.coroutines.flow.Flow

interface IDeviceService : IProvider {

    companion object {
        const val OPEN_STATUS_START = 1
        const val OPEN_STATUS_RUNNING = 2
        const val OPEN_STATUS_SUCCESS = 3
        const val OPEN_STATUS_ERROR = 4
        const val OPEN_STATUS_TIMEOUT = 5

        /**
         * 取消开门流程
         */
        const val OPEN_STATUS_CANCEL = 6

        const val DISCOVERY_STATUS_START = 11
        const val DISCOVERY_STATUS_ING = 12
        const val DISCOVERY_STATUS_FINISH = 13

        /**
         * 没有找到设备
         */
        const val DISCOVERY_STATUS_NOT_FOUND = 14
        const val DISCOVERY_STATUS_CANCEL = 15

        /**
         * Maps a status code to a short text label. OPEN_STATUS_TIMEOUT, OPEN_STATUS_CANCEL and
         * any unlisted code fall to the else branch. For example, describeStatus(5) and
         * describeStatus(6) both return an empty string.
         */
        fun describeStatus(status: Int): String {
            return when (status) {
                OPEN_STATUS_START -> "open start"
                OPEN_STATUS_RUNNING -> "open running"
                OPEN_STATUS_SUCCESS -> "open success"
                OPEN_STATUS_ERROR -> "open error"

                DISCOVERY_STATUS_START -> "discovery start"
                DISCOVERY_STATUS_ING -> "discovery ing"
                DISCOVERY_STATUS_FINISH -> "discovery finish"
                DISCOVERY_STATUS_NOT_FOUND -> "discovery not found"
                DISCOVERY_STATUS_CANCEL -> "discovery cancel"
                else -> ""
            }
        }
    }

    fun startDiscovery(
        deviceList: List<DeviceInfo>?,
        reset: Boolean,
        callback: ((status: Int, deviceList: List<DeviceInfo>?) -> Unit)?
    )

    fun cancelDiscovery()

    fun open(deviceInfo: DeviceInfo?, callback: ((status: Int, result: DeviceLockResult?) -> Unit)?)

    fun getFoundDeviceListFlow(): Flow<List<DeviceInfo>>

    fun isBluetoothEnable(): Boolean

    fun release()
}
