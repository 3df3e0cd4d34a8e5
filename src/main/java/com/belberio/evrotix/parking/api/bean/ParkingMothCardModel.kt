/*
 * Holds the two flags from ParkingApi.fetchMonthCardEnterConfig. Both are false until set,
 * writable only inside the class, and compared by value.
 */
package com.belberio.evrotix.parking.api.bean

import java.io.Serializable

class ParkingMothCardModel : Serializable {
    var isMonthCardApplication: Boolean = false
        private set
    var isMonthCardBinding: Boolean = false
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParkingMothCardModel) return false

        if (isMonthCardApplication != other.isMonthCardApplication) return false
        if (isMonthCardBinding != other.isMonthCardBinding) return false

        return true
    }

    override fun hashCode(): Int {
        // Boolean hashes are 1231 for true and 1237 for false, so both false gives 31*1237+1237 =
        // 39584, and application true with binding false gives 39398.
        var result = isMonthCardApplication.hashCode()
        result = 31 * result + isMonthCardBinding.hashCode()
        return result
    }

    override fun toString(): String {
        return "ParkingMothCardModel(isMonthCardApplication=$isMonthCardApplication, isMonthCardBinding=$isMonthCardBinding)"
    }


}
