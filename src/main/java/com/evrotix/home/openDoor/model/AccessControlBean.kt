package com.evrotix.home.openDoor.model

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.service.IDeviceService
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.evrotix.home.openDoor.DoorOpenConstants
import app.device.DeviceInfo
import app.event.ConsumableEvent
import app.event.EventBus
import app.util.ToastUtil
import com.belberio.evrotix.R
import java.io.Serializable

/**
 * One group of doors of the door tab (GET joy_iot/access_control/all): type 0 and 1 list their doors,
 * each opened remotely; type 2 is the Bluetooth key, which scans for its doors and opens the one found.
 */
class AccessControlBean(
    val type: Int? = null,
    val name: String? = null,
    val devices: List<DeviceBean>? = null,
    val isHigh: Boolean = false,
) : Serializable, MultiItemEntity {

    /** Set when the user expands a group of more than two doors. */
    var isExpend = false

    /** Bluetooth key state: idle, scanning or opening. */
    private var btState = BT_IDLE

    private var discoveryStarted = false

    override val itemType: Int get() = typeCode

    val typeCode: Int get() = type ?: 0

    fun isTypeTwo() = type == 2

    fun isTypeValid() = type in 0..2

    val shouldShowExpand: Boolean get() = !isExpend && (devices?.size ?: 0) > 2

    val isBtBusy: Boolean get() = btState != BT_IDLE

    val btButtonText: String get() = when (btState) {
        BT_SCANNING -> "正在搜索门禁"
        BT_OPENING -> "正在开门"
        else -> name ?: "蓝牙钥匙"
    }

    val btHint: String get() = if (btState == BT_IDLE) "点击靠近开门" else "请靠近门禁"

    val btTextRes: Int get() = if (btState == BT_IDLE) R.color.door_text_normal else R.color.door_text_offline

    val btIcon: Int get() = if (btState == BT_IDLE) R.drawable.door_status_not_found else R.drawable.door_status_found

    /** Whether the last open2 started a scan (the picker sheet then shows what it finds). */
    fun isBtOpenSuccess() = discoveryStarted

    fun refreshBtState() {
        btState = BT_IDLE
        discoveryStarted = false
    }

    /**
     * Scans for this key's doors. A tap (userClick) lists what is found for the user to choose; an
     * automatic open opens the first door found.
     */
    fun open2(activity: Activity, userClick: Boolean) {
        discoveryStarted = false
        if (!DoorOpenConstants.checkAndRequestBTPermission(activity, userClick)) return
        if (!DoorOpenConstants.checkAndRequestBTEnable(activity, userClick)) return
        if (!DoorOpenConstants.checkAndRequestBTForGPS(activity, userClick)) return
        val startTime = System.currentTimeMillis()
        val service = ARouter.getInstance().navigation(IDeviceService::class.java)
        service.cancelDiscovery()
        discoveryStarted = true
        service.startDiscovery(devices.orEmpty().map { it.toDeviceInfo() }, !userClick) { status, found ->
            when (status) {
                IDeviceService.DISCOVERY_STATUS_START -> btState = BT_SCANNING
                IDeviceService.DISCOVERY_STATUS_ING -> EventBus.send("device_discovery_update", ConsumableEvent(value = found))
                else -> {
                    if (btState == BT_SCANNING) btState = BT_IDLE
                    EventBus.send("device_discovery_done", ConsumableEvent(value = found))
                    // An automatic open stops the scan at the first door found and opens it.
                    if (!userClick && status == IDeviceService.DISCOVERY_STATUS_FINISH) {
                        found?.firstOrNull()?.let { openByDevice(activity, it, startTime) }
                    }
                    if (status == IDeviceService.DISCOVERY_STATUS_NOT_FOUND && found.isNullOrEmpty()) {
                        ToastUtil.showToastRes(activity, R.string.door_open_bt_timeout)
                        DoorOpenConstants.reportBtTimeout(status, startTime, devices?.firstOrNull()?.getCommunityId())
                    }
                }
            }
            EventBus.send("device_status_update")
        }
    }

    fun cancelBtDiscovery() {
        ARouter.getInstance().navigation(IDeviceService::class.java).cancelDiscovery()
        if (btState == BT_SCANNING) btState = BT_IDLE
        EventBus.send("device_status_update")
    }

    /** Opens the door the scan found (chosen in the sheet, or the first one on an automatic open). */
    fun openByDevice(activity: Activity, device: DeviceInfo, startTime: Long) {
        val name = devices?.firstOrNull { it.getDeviceId() == device.deviceId }?.getDisplayName() ?: device.deviceName
        ARouter.getInstance().navigation(IDeviceService::class.java).open(device) { status, result ->
            when (status) {
                IDeviceService.OPEN_STATUS_START -> btState = BT_OPENING
                IDeviceService.OPEN_STATUS_SUCCESS -> {
                    btState = BT_IDLE
                    ToastUtil.showToastWithDetail("开门成功\n$name")
                    EventBus.send("door_open_success")
                    DoorOpenConstants.reportBtSuccess(result, startTime, device)
                }
                else -> {
                    btState = BT_IDLE
                    ToastUtil.showToastWithDetail("$result\n$name")
                    DoorOpenConstants.reportBtError(result, startTime, device)
                }
            }
            EventBus.send("device_status_update")
        }
    }

    override fun toString() = "AccessControlBean(type=$type, name=$name, isHigh=$isHigh, devices=$devices)"

    companion object {
        private const val BT_IDLE = 0
        private const val BT_SCANNING = 1
        private const val BT_OPENING = 2
    }
}
