/*
 * Handles step callbacks for one device when several doors are opened together. It logs every step
 * and, for steps 3 and 4, reports success or failure. Unlike DoorOpenStepCallback, it touches no
 * UI, vibration or shared flags.
 */
package com.evrotix.home.openDoor

import com.belberio.lib.common.service.IDeviceService
import com.belberio.lib.utils.Logger
import app.device.DeviceInfo
import app.device.DeviceLockResult

internal class MultiDoorOpenCallback(
    private val device: DeviceInfo,
    private val startTime: Long,
    private val recordId: String
) : (Int, DeviceLockResult?) -> Unit {
    override fun invoke(p1: Int, p2: DeviceLockResult?) {
        val step = p1
        val stepBeanResult = p2

        Logger.info(
            "DoorOpenViewModel",
            "多开门 openDoor $device ${IDeviceService.describeStatus(step)} ${stepBeanResult}"
        )
        // Steps other than 3 and 4, including the in-progress step 1, are only logged.
        when (step) {
            // 开门成功
            3 -> {
                Logger.e("DoorOpenViewModel", "多开门 success")

                DoorOpenConstants.reportBtSuccess(stepBeanResult, startTime, device, recordId)
            }
            // 开门失败
            4 -> {
                Logger.e("DoorOpenViewModel", "多开门 error")

                DoorOpenConstants.reportBtError(stepBeanResult, startTime, device, recordId)
            }
            else -> {
            }
        }
    }
}
