/*
 * Request payload for deducting points against arrears orders; it is Serializable so it can be
 * passed around as a whole.
 */
package com.evrotix.payment.model.point

import com.evrotix.payment.model.arrears.ArrearsOrderModel
import java.io.Serializable

/**
 * Only points can be read from outside, and it is a non-null Int; the other fields are private and
 * nullable.
 */
data class PointDeductRequest(
    private val communityMsId: String?,//小区macmsid
    private val paymentSource: String?,
    private val userName: String?,//物业管家APP用户名称
    private val userId: String?,//物业管家用户界面用户id
    private val arrearsOrderList: List<ArrearsOrderModel>?,
    val points: Int,//可抵扣的积分数量
    private val equityAccount: String?,//物权id
) : Serializable
