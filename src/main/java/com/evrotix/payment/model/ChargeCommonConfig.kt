/*
 * Serializable per-community charge settings: record query range type, query begin time and month
 * bill status.
 */
package com.evrotix.payment.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ChargeCommonConfig(
    val communityId: String,
    val chargeRecordQueryTimeRangeType: Int,
    val chargeRecordQueryBeginTime: String,
    val monthBillStatus: Int
) : Serializable
