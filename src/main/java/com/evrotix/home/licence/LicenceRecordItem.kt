/*
 * Adapts one LicenceRecord for display, turning its property list, auth type, username and status
 * fields into the strings and flags a list item shows.
 */
package com.evrotix.home.licence

import com.evrotix.home.licence.service.LicenceRecord

class LicenceRecordItem(
    val item: LicenceRecord
) {

    fun getOwnerText(): String {
        val propertyList = item.propertyList
        // A null propertyList gives an empty name text and a count of 0, so the result is " 共0件".
        return String.format("%s 共%d件", propertyList?.itemNamesText ?: "", propertyList?.totalCount ?: 0)
    }

    fun isEmpty(): Boolean {
        return item.recordType == 0
    }

    fun getCount(): Int {
        return item.statusColor
    }

    fun getStatusDesc(): String? {
        return item.complexPassStatus?.desc
    }

    fun getTitle(): String {
        return when {
            // authType 0 to 3 picks the role prefix, and any other value falls back to the generic
            // title.
            isEmpty() -> "我的放行条"
            item.authType == 0 -> "业主${item.username}的放行条"
            item.authType == 1 -> "家属${item.username}的放行条"
            item.authType == 2 -> "租户${item.username}的放行条"
            item.authType == 3 -> "临时人员${item.username}的放行条"
            else -> "我的放行条"
        }
    }
}
