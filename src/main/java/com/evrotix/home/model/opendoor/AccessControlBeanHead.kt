/*
 * A serializable header row that groups DeviceBean entries under a type and name; its list item
 * type is 1.
 */
package com.evrotix.home.model.opendoor

import java.io.Serializable
import entity.Identifiable

data class AccessControlBeanHead(
    val type: Int?,
    val name: String?,
    val devices:List<DeviceBean>?
) : Serializable, Identifiable {
    override fun itemType(): Int {
        return 1
    }
}
