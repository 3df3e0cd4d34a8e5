/*
 * Wraps community charge settings: month bill status 1 means open, and record range type 2 makes
 * the notice quote chargeRecordQueryBeginTime instead of the one-year wording.
 */
package com.evrotix.payment.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ChargeConfig(
    val chargeStandardRuleStatus: Int,
    val chargeCommonConfig: ChargeCommonConfig
) : Serializable {

    fun getTimeRangeString(): String {
        return if (newTimeRange()) {
            "仅展示从${chargeCommonConfig.chargeRecordQueryBeginTime}年后的缴费记录"
        } else "仅展示近一年的缴费记录"
    }

    fun monthBillOpen(): Boolean = chargeCommonConfig.monthBillStatus == 1

    fun newTimeRange(): Boolean = chargeCommonConfig.chargeRecordQueryTimeRangeType == 2
}
