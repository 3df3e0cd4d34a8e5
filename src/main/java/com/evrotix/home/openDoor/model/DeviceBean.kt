/*
 * Models one access device in a list: its ids, online and authorization states, names, Bluetooth
 * address and key, and placement data. The adapter calls getItemViewType to pick a row layout.
 * open() asks the device service to open the door and, as the callback reports progress, sets
 * isOpenDooring and redraws the row at the given position. isAvailable, which needs onlineState
 * and authorizedState both equal to 1, decides both the layout and whether open() acts.
 */
package com.evrotix.home.openDoor.model

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.VibrateUtils
import com.belberio.lib.common.service.IDeviceService
import com.belberio.lib.report.ReportHelper
import app.device.DeviceInfo
import adapter.ItemViewType
import opendoor.DeviceAdapter
import com.belberio.evrotix.R
import app.util.ToastUtil
import java.io.Serializable
import java.util.Locale

/**
 * 门禁BEAN
 */
class DeviceBean : Serializable, ItemViewType {

    /**
     * spaceName and spaceId are used only in equals, hashCode and toString; indexOf also takes
     * part in choosing the layout.
     */
    private var spaceName: String? = null
    private var spaceId: String? = null
    /**
     * Set through setIndexOf; any value above 1 moves an available device to view type 3.
     */
    private var indexOf: Int = 0

    private var communityId: String = "" // 小区id
    private var deviceId: String = "" // 设备的id
    /**
     * The default 0 leaves an unfilled bean offline and therefore unavailable.
     */
    private var onlineState: Int = 0 // 在线状态：1：在线
    private var authorizedState: Int = 0 // 授权状态；1：已授权
    private var shortName: String? = null // 门禁简称
    private var deviceName: String? = null // 设备名称
    private var isHigh: Int? = null
    private var deviceAddress: String? = null // 门禁蓝牙mac
    private var deviceCode: String? = null
    private var deviceType: Int? = null // 设备类型
    private var bluetoothKey: String? = null
    /**
     * Layout used by an available device whose indexOf is 0 or 1; it defaults to 0.
     */
    private var packageType = 0
    /**
     * Changed only through setOpenDooring, which open()'s callback calls. It is part of equals, so
     * the bean is unequal to its earlier self while an open is in progress.
     */
    private var isOpenDooring = false // 是否正在开门

    /**
     * Checks run in order, so unavailability always wins. For example, an offline device with
     * indexOf 5 still gets 4, and an available one with indexOf 1 and packageType 0 gets 0.
     */
    override fun getItemViewType(): Int {
        // 如果不可用就使用不可用的Item的View
        return if (!isAvailable()) {
            4
        } else if (indexOf > 1) {
            3
        } else {
            packageType
        }
    }

    /**
     * 远程开门
     * @param context Context
     * @param adapter DeviceAdapter
     * @param position Int
     */
    fun open(context: Context, adapter: DeviceAdapter, position: Int) {
        // An unavailable device is never sent to the service; it only gets a toast.
        if (isAvailable()) {
            // The start time lets both the success and the failure report send the elapsed
            // milliseconds as cost_time.
            val openTime = System.currentTimeMillis()
            // 手机震动
            VibrateUtils.vibrate(10L)
            // Unlike toDeviceInfo, this passes only the device and community ids and the display
            // name, which the failure toast reads.
            val deviceInfo = DeviceInfo(
                1,
                0,
                deviceId = deviceId,
                deviceName = getDisplayName(),
                communityId = communityId
            )
            // The callback redraws the row at position, so that position must still hold this bean
            // when the callback runs.
            ARouter.getInstance()
                .navigation(IDeviceService::class.java)
                .open(
                    deviceInfo
                ) { type, result ->
                    when (type) {
                        // The when has no else branch, so a type other than 1, 3 or 4 leaves the
                        // flag and the row unchanged.
                        1 -> {
                            // 开门中
                            setOpenDooring(true)
                            adapter.notifyItemChanged(position)
                        }
                        3 -> {
                            // 开门成功
                            setOpenDooring(false)
                            adapter.notifyItemChanged(position)

                            ToastUtil.showCustomToast(context, R.layout.toast_open_door_success)

                            // 手机震动
                            VibrateUtils.vibrate(50L)
                            // If result is null, result?.code.toString() yields the string "null"
                            // rather than throwing.
                            ReportHelper.reportEvent(
                                "X12003010",
                                mapOf(
                                    "type" to "remote",
                                    "status" to "ok",
                                    "cost_time" to (System.currentTimeMillis() - openTime),
                                    "result" to result?.code.toString()
                                )
                            )
                        }
                        4 -> {
                            // 开门失败
                            setOpenDooring(false)
                            adapter.notifyItemChanged(position)

                            // Shows the result text with the display name on a second line, then
                            // sends the same event as on success with status error.
                            ToastUtil.showToastWithDetail("$result\n${deviceInfo.deviceName}")
                            ReportHelper.reportEvent(
                                "X12003010",
                                mapOf(
                                    "type" to "remote",
                                    "status" to "error",
                                    "cost_time" to (System.currentTimeMillis() - openTime),
                                    "result" to result?.code.toString()
                                )
                            )
                        }
                    }
                }
        } else {
            when {
                // Authorization is checked first, so a device that is both unauthorized and
                // offline gets the stopped message.
                !isAuthorized() -> ToastUtil.showToastWithDetail("门禁已停用，请联系管家")
                else -> ToastUtil.showToastWithDetail("门禁未联网，请联系管家")
            }
        }
    }

    /**
     * 获取展示名，展示的时候需要使用该字段
     * @return String?
     */
    fun getDisplayName(): String? {
        // An empty shortName counts as missing, so deviceName is used, and it may itself be null.
        return if (shortName.isNullOrEmpty()) {
            deviceName
        } else {
            shortName
        }
    }

    fun getDeviceId(): String {
        return deviceId
    }

    fun getCommunityId(): String {
        return communityId
    }

    /**
     * 是否是在线的
     * @return Boolean
     */
    fun isOnline(): Boolean {
        return onlineState == 1
    }

    /**
     * 是否被授权
     * @return Boolean
     */
    fun isAuthorized(): Boolean {
        return authorizedState == 1
    }

    /**
     * 设备是否可用，取决于在线状态和授权状态
     * @return Boolean
     */
    fun isAvailable(): Boolean {
        // This single check decides the view type 4 layout and whether open() calls the service.
        return isOnline() && isAuthorized()
    }

    fun setIndexOf(indexOf: Int) {
        this.indexOf = indexOf
    }

    fun setOpenDooring(state: Boolean) {
        this.isOpenDooring = state
    }

    fun isOpenDooring(): Boolean {
        return isOpenDooring
    }

    /**
     * 转换为开门用的设备信息
     * @return DeviceInfo
     */
    fun toDeviceInfo(): DeviceInfo {
        // The address is uppercased with Locale.ROOT so the result does not depend on the phone's
        // language, and a null address stays null. bluetoothKey is passed as aesKey.
        return DeviceInfo(
            2,
            0,
            deviceId = deviceId,
            deviceName = getDisplayName(),
            communityId = communityId,
            address = deviceAddress?.uppercase(Locale.ROOT),
            deviceCode = deviceCode,
            aesKey = bluetoothKey
        )
    }

    fun getDeviceName(): String? {
        return deviceName
    }

    fun getShortName(): String? {
        return shortName
    }

    fun getIsHigh(): Int? {
        return isHigh
    }

    fun setPackageType(packageType: Int) {
        this.packageType = packageType
    }

    fun getPackageType(): Int {
        return packageType
    }

    /**
     * Compares every field, including indexOf, packageType and isOpenDooring, so the same device
     * at another list position or in another open state is not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is DeviceBean) return false

        if (communityId != other.communityId) return false
        if (deviceId != other.deviceId) return false
        if (onlineState != other.onlineState) return false
        if (authorizedState != other.authorizedState) return false
        if (shortName != other.shortName) return false
        if (deviceName != other.deviceName) return false
        if (isHigh != other.isHigh) return false
        if (deviceAddress != other.deviceAddress) return false
        if (deviceCode != other.deviceCode) return false
        if (deviceType != other.deviceType) return false
        if (bluetoothKey != other.bluetoothKey) return false
        if (spaceId != other.spaceId) return false
        if (spaceName != other.spaceName) return false
        if (indexOf != other.indexOf) return false
        if (packageType != other.packageType) return false
        if (isOpenDooring != other.isOpenDooring) return false

        return true
    }

    /**
     * Uses the same fields as equals, so equal beans hash alike. Because setIndexOf,
     * setPackageType and setOpenDooring change the hash, a bean should not be changed while it is
     * a key in a hash-based collection.
     */
    override fun hashCode(): Int {
        var result = communityId.hashCode()
        result = 31 * result + deviceId.hashCode()
        result = 31 * result + onlineState
        result = 31 * result + authorizedState
        result = 31 * result + (shortName?.hashCode() ?: 0)
        result = 31 * result + (deviceName?.hashCode() ?: 0)
        result = 31 * result + (isHigh?.hashCode() ?: 0)
        result = 31 * result + (deviceAddress?.hashCode() ?: 0)
        result = 31 * result + (deviceCode?.hashCode() ?: 0)
        result = 31 * result + (deviceType?.hashCode() ?: 0)
        result = 31 * result + (bluetoothKey?.hashCode() ?: 0)
        result = 31 * result + (spaceId?.hashCode() ?: 0)
        result = 31 * result + (spaceName?.hashCode() ?: 0)
        result = 31 * result + (indexOf)
        result = 31 * result + packageType
        result = 31 * result + isOpenDooring.hashCode()
        return result
    }

    override fun toString(): String {
        return "DeviceBean(communityId=$communityId, deviceId=$deviceId, onlineState=$onlineState, authorizedState=$authorizedState, shortName=$shortName, deviceName=$deviceName, isHigh=$isHigh, deviceAddress=$deviceAddress, deviceCode=$deviceCode, deviceType=$deviceType, bluetoothKey=$bluetoothKey, spaceId=$spaceId, spaceName=$spaceName, indexOf=$indexOf, packageType=$packageType, isOpenDooring=$isOpenDooring)"
    }

    companion object

}
