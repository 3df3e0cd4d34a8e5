/*
 * Data class for a house with a display-name fallback, type checks on houseType, and a wrapper
 * into a CheckedItem for selection lists.
 */
package com.belberio.lib.common.service.bean

import androidx.annotation.Keep
import com.belberio.lib.common.adapter.bean.CheckedItem
import java.io.Serializable

@Keep
data class BunkHouseInfo(
    val houseId: String?,
    val houseNum: String?,  // 房屋编号
    val houseNumName: String?,
    val houseType: Int?
) : Serializable {

    fun getHouseName(): String? {
        // houseNumName wins unless it is null or empty; otherwise houseNum is returned, and it may
        // itself be null.
        return houseNumName.takeIf { it.isNullOrEmpty().not() } ?: houseNum
    }

    fun isBunk(): Boolean {
        return houseType == 11 || houseType == 10 || houseType == 21
    }

    fun isInvestmentBunk(): Boolean {
        return houseType == 21
    }

    fun toCheckedItem(checked: Boolean = false): CheckedItem<BunkHouseInfo> {
        return CheckedItem(checked, data = this)
    }
}
