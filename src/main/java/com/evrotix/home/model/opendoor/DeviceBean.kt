/*
 * Models one door-access device as a serializable list item whose row type and usability come from
 * its online and authorization states. openDoor asks an IDeviceService to open the door. Its
 * status callback toggles isOpenDooring and refreshes the caller's adapter row, so the bean also
 * carries UI state. createRequest builds a separate DeviceInfo from the stored credentials. The
 * hand-written equals, hashCode and toString cover every field, including that UI flag.
 */
package com.evrotix.home.model.opendoor

import android.content.Context
import com.blankj.utilcode.util.f0_2
import com.belberio.lib.common.service.IDeviceService
import device.DeviceInfo
import adapter.DeviceAdapter
import f3.a_2
import toast.ToastHelper
import entity.Identifiable
import resource.StringRes
import java.io.Serializable

class DeviceBean : Serializable, Identifiable {

    private var communityId: String? = null
    var deviceId: String? = null
    private var onlineState: Int = 0//上线状态 1-上线 0-掉线
    private var authorizedState: Int = 0//授权状态 1-授权可用 0-停用失效
    var shortName: String? = null
    var deviceName: String? = null//设备名称
    var isHigh: Int? = null
    private var deviceAddress: String? = null
    private var deviceCode: String? = null
    private var deviceType: Int? = null//设备类型
    private var bluetoothKey: String? = null//蓝牙开门密钥
    private var spaceId: String? = null//空间id
    private var spaceName: String? = null//空间名称
    var indexOf: Int = 0
    var packageType = 0
    /**
     * Set while the service reports that the door is opening, and cleared when it reports a device
     * error or a failure.
     */
    var isOpenDooring = false

    /**
     * An unusable device always gets type 4, whatever its position. A usable one with indexOf
     * above 1 gets 3; otherwise packageType is returned as is. For example, a usable device with
     * indexOf 0 and packageType 1 yields 1.
     */
    override fun itemType(): Int {
        if (!isUsable) {
            return 4
        } else {
            if (indexOf > 1) {
                return 3
            } else {
                return packageType
            }
        }
    }

    /**
     * An empty shortName counts as missing, so "" falls back to deviceName, which may itself be
     * null.
     */
    val displayName: String?
        get() = if (shortName.isNullOrEmpty()) {
            deviceName
        } else {
            shortName
        }

    val isAuthorized: Boolean get() = authorizedState == 1

    val isUsable: Boolean
        get() = isOnline && isAuthorized

    val isOnline: Boolean
        get() = onlineState == 1


    /**
     * Only a usable device reaches the service. The callback captures position, so the row must
     * still sit at that index when a status arrives. Statuses other than 1, 3 and 4 change
     * nothing.
     */
    fun openDoor(context: Context, adapter: DeviceAdapter, position: Int) {
        if (isUsable) {
            f0_2.b(10)
            val access = a_2.c().g(IDeviceService::class.java)
            access.openDoor(DeviceInfo(1, deviceId, communityId = communityId)) {
                    status, msg ->
                when (status) {
                    // door is being opened
                    1 -> {
                        isOpenDooring = true
                        adapter.notifyItemChanged(position)
                    }
                    // device error
                    3 -> {
                        isOpenDooring = false
                        adapter.notifyItemChanged(position)
                        ToastHelper.showRes(context, StringRes.open_door_device_error)
                        f0_2.b(50)
                    }
                    // failed, show the returned message if any
                    4 -> {
                        isOpenDooring = false
                        adapter.notifyItemChanged(position)
                        if (msg.isNullOrEmpty().not()){
                            ToastHelper.showMessage(msg)
                        }
                    }
                }
            }
        } else {
            // Authorization is checked first, so a device that is both disabled and offline shows
            // the disabled message.
            if (!isAuthorized) {
                ToastHelper.showMessage("该门禁已停用，请联系管家解决")
            } else {
                ToastHelper.showMessage("该门禁未联网，请联系管家解决")
            }
        }
    }

    /**
     * openDoor sends only the id and community, with first argument 1. This request passes 2, plus
     * the display name, the upper-cased address (null stays null), the code and the bluetooth key.
     */
    fun createRequest(): DeviceInfo {
       return DeviceInfo(2,
            deviceId,
            displayName,
            communityId,
            deviceAddress?.uppercase(),
            deviceCode,
            bluetoothKey)
    }

    /**
     * Equality also covers isOpenDooring and indexOf, so the same device compares unequal once
     * openDoor flips its flag. Keep hashCode in step when adding fields.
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

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable receiver returns 0 for null, so a null communityId,
        // deviceId or isHigh does not throw.
        var result = communityId.hashCode()
        result = 31 * result + deviceId.hashCode()
        result = 31 * result + onlineState
        result = 31 * result + authorizedState
        result = 31 * result + (shortName?.hashCode() ?: 0)
        result = 31 * result + (deviceName?.hashCode() ?: 0)
        result = 31 * result + (isHigh.hashCode())
        result = 31 * result + (deviceAddress?.hashCode() ?: 0)
        result = 31 * result + (deviceCode?.hashCode() ?: 0)
        result = 31 * result + (deviceType?.hashCode() ?: 0)
        result = 31 * result + (bluetoothKey?.hashCode() ?: 0)
        result = 31 * result + (spaceId?.hashCode() ?: 0)
        result = 31 * result + (spaceName?.hashCode() ?: 0)
        result = 31 * result + indexOf
        result = 31 * result + packageType
        result = 31 * result + (if (isOpenDooring) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "DeviceBean(communityId=$communityId, deviceId=$deviceId, onlineState=$onlineState, authorizedState=$authorizedState, shortName=$shortName, deviceName=$deviceName, isHigh=$isHigh, deviceAddress=$deviceAddress, deviceCode=$deviceCode, deviceType=$deviceType, bluetoothKey=$bluetoothKey, spaceId=$spaceId, spaceName=$spaceName, indexOf=$indexOf, packageType=$packageType, isOpenDooring=$isOpenDooring)"
    }

    companion object
}
