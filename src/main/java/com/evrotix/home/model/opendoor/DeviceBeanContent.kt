/*
 * A serializable list row for one device, with names, an isOnTop value and a mutable last-item
 * marker; its item type is 2.
 */
package com.evrotix.home.model.opendoor

import java.io.Serializable
import entity.Identifiable

data class DeviceBeanContent(
    val deviceId: String,
    val deviceName: String?,
    val shortName: String?,
    val isOnTop: Int,
    var isLastItem: Boolean = false
) : Serializable, Identifiable {
    override fun itemType(): Int {
        return 2
    }
}
