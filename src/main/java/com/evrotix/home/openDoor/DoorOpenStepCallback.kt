/*
 * Reacts to each progress step of a single Bluetooth door-open attempt. It logs the step and
 * updates the opening and opened flags, which the caller shares through Ref.BooleanRef. On success
 * or failure it also stops discovery in the view model, vibrates, shows a toast and reports the
 * outcome.
 */
package com.evrotix.home.openDoor

import com.blankj.utilcode.util.VibrateUtils
import com.belberio.lib.common.service.IDeviceService
import com.belberio.lib.utils.Logger
import com.evrotix.home.openDoor.model.AccessDeviceBean
import app.device.DeviceInfo
import app.device.DeviceLockResult
import app.event.EventBus
import kotlin.jvm.internal.Ref
import app.util.ToastUtil

internal class DoorOpenStepCallback(
    private val isOpening: Ref.BooleanRef,
    private val isOpened: Ref.BooleanRef,
    private val model: DoorOpenViewModel,
    private val accessDevice: AccessDeviceBean?,
    private val startTime: Long,
    private val device: DeviceInfo,
    private val recordId: String
) : (Int, DeviceLockResult?) -> Unit {
    /**
     * p1 is the step code and p2 the optional result. Step 1 marks opening, step 3 is success and
     * step 4 is failure. Every other step does nothing beyond the log line.
     */
    override fun invoke(p1: Int, p2: DeviceLockResult?) {
        val step = p1
        val stepBeanResult = p2

        // A null result logs an empty string after the step description.
        Logger.info("DoorOpenViewModel", "${IDeviceService.describeStatus(step)} ${stepBeanResult ?: ""}")
        when (step) {
            // 开门中
            1 -> {
                isOpening.element = true
            }
            // 开门成功
            3 -> {
                isOpening.element = false
                isOpened.element = true

                model.getDiscoveryLiveData().value = false
                VibrateUtils.vibrate(50)

                ToastUtil.showToastWithDetail("开门成功\n${accessDevice?.getDeviceName()}")

                // The success event is sent only while pageReadyLiveData holds true. Null or false
                // skips it.
                if (model.pageReadyLiveData.value == true) {
                    EventBus.send("door_open_success")
                }

                DoorOpenConstants.reportBtSuccess(stepBeanResult, startTime, device, recordId)
            }
            // 开门失败
            4 -> {
                isOpening.element = false
                // Failure also sets isOpened to true, as step 3 does, so both terminal steps leave
                // the two flags in the same state.
                isOpened.element = true

                model.getDiscoveryLiveData().value = false
                VibrateUtils.vibrate(50)

                // The toast uses the result's toString, so it prints "null" when no result
                // arrived.
                ToastUtil.showToastWithDetail("$stepBeanResult\n${accessDevice?.getDeviceName()}")
                DoorOpenConstants.reportBtError(stepBeanResult, startTime, device, recordId)
            }
            else -> {
            }
        }
    }
}
