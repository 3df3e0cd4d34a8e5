/*
 * Holds a list row of view type 1 that carries a name and a list of DeviceBean entries. Equality,
 * hashing and toString cover the private type as well as name and devices, so two rows with equal
 * contents compare equal.
 */
package com.evrotix.home.openDoor.model

import adapter.ItemViewType
import java.io.Serializable

class AccessControlBeanHead(

    private val type: Int?,
    val name: String?,
    val devices: List<DeviceBean>?

) : Serializable, ItemViewType {

    override fun getItemViewType(): Int = 1

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is AccessControlBeanHead) return false

        if (type != other.type) return false
        if (name != other.name) return false
        // Kotlin list equality compares elements in order through DeviceBean.equals, so the same
        // devices in a different order make the rows unequal.
        if (devices != other.devices) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (devices?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AccessControlBeanHead(type=$type, name=$name, devices=$devices)"
    }

}
