/*
 * Describes one payment record; isLastItem defaults to false and is its only mutable field.
 */
package com.belberio.module_parking.model

import java.io.Serializable

data class RecordPaymentModel(
    val cardNo: String, // 卡编号
    val date: String, // 缴费日期
    val amount: String, // 缴费金额
    val orderNum: String, // 订单号
    var isLastItem: Boolean = false,
    val cardId: String

) : Serializable
