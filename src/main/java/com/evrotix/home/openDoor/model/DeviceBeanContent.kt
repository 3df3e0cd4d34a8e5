/*
 * Describes a list row of view type 2 for one device, with its id, names, an isOnTop integer and a
 * last-item flag. isLastItem is the only field that can change, through setLastItem, and it takes
 * part in equals, hashCode and toString.
 */
package com.evrotix.home.openDoor.model

import adapter.ItemViewType
import java.io.Serializable

class DeviceBeanContent(

    val deviceId: String,
    val deviceName: String?,
    val shortName: String?,
    val isOnTop: Int,
    private var isLastItem: Boolean = false

) : Serializable, ItemViewType {

    override fun getItemViewType() = 2

    fun isLastItem() = isLastItem

    /**
     * Changing the flag changes both equality and the hash, so a bean stored in a hash-based set
     * or map may no longer be found after this call.
     */
    fun setLastItem(state: Boolean) {
        isLastItem = state
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is DeviceBeanContent) return false

        if (deviceId != other.deviceId) return false
        if (deviceName != other.deviceName) return false
        if (shortName != other.shortName) return false
        if (isOnTop != other.isOnTop) return false
        if (isLastItem != other.isLastItem) return false

        return true
    }

    override fun hashCode(): Int {
        var result = deviceId.hashCode()
        result = 31 * result + (deviceName?.hashCode() ?: 0)
        result = 31 * result + (shortName?.hashCode() ?: 0)
        result = 31 * result + (isOnTop)
        result = 31 * result + (isLastItem.hashCode())
        return result
    }

    override fun toString(): String {
        return "DeviceBeanContent(deviceId=$deviceId, deviceName=$deviceName, shortName=$shortName, isOnTop=$isOnTop, isLastItem=$isLastItem)"
    }

}
