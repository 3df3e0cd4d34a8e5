package com.evrotix.payment.model.paid

import androidx.annotation.Keep
import java.io.Serializable

/**
 * desc   :已缴明细
 */
@Keep
data class HousePaidRecordDetail(
    val buildingName: String,
    val houseName: String,
    val houseId: String,
    val totalPay: String,
    val unitName: String,
    val billList: List<RecordBillItem>,
    val communityName: String,
): Serializable
