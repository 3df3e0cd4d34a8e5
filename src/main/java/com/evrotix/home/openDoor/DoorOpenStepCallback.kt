package com.evrotix.home.openDoor

import com.blankj.utilcode.util.n0_2
import com.belberio.lib.common.service.IDeviceService
import com.belberio.lib.utils.Logger
import com.evrotix.home.openDoor.model.AccessDeviceBean
import app.device.DeviceInfo
import app.device.DeviceLockResult
import app.event.EventBus
import kotlin.jvm.internal.Ref
import app.util.ToastUtil

/**
 * Step callback for a single door open. Its outcome is written into the shared isOpening and
 * isOpened refs, so the caller can read them after this returns.
 */
internal class DoorOpenStepCallback(
    private val isOpening: Ref.BooleanRef,
    private val isOpened: Ref.BooleanRef,
    private val model: DoorOpenViewModel,
    private val accessDevice: AccessDeviceBean?,
    private val startTime: Long,
    private val device: DeviceInfo,
    private val recordId: String
) : (Int, DeviceLockResult?) -> Unit {
    override fun invoke(p1: Int, p2: DeviceLockResult?) {
        val step = p1
        val stepBeanResult = p2

        Logger.info("DoorOpenViewModel", "${IDeviceService.stepName(step)} ${stepBeanResult ?: ""}")
        // Only steps 1, 3 and 4 act; any other step is just logged above.
        when (step) {
            // 开门中
            1 -> {
                isOpening.element = true
            }
            // 开门成功
            3 -> {
                isOpening.element = false
                isOpened.element = true

                model.discoveryLiveData.o(false)
                n0_2.b(50)

                ToastUtil.show("开门成功\n${accessDevice?.deviceName}")

                // The success event is posted only when pageReadyLiveData holds true; null or
                // false skips it.
                if (model.pageReadyLiveData.e() == true) {
                    EventBus.post("door_open_success")
                }

                DoorOpenConstants.reportBtSuccess(stepBeanResult, startTime, device, recordId)
            }
            // 开门失败
            4 -> {
                isOpening.element = false
                // Failure also sets isOpened to true, so isOpened marks a finished attempt rather
                // than an open door.
                isOpened.element = true

                model.discoveryLiveData.o(false)
                n0_2.b(50)

                // A null result or device name is rendered as the text "null".
                ToastUtil.show("$stepBeanResult\n${accessDevice?.deviceName}")
                DoorOpenConstants.reportBtError(stepBeanResult, startTime, device, recordId)
            }
            else -> {
            }
        }
    }
}
