package com.evrotix.payment.model.arrears

import java.io.Serializable

/**
 * Description:账单
 */
data class BillModel(
        val month: String?,
        val amount: String?,
        var type: String? = null,
        var detailList: List<BillDetailModel>? = null,
        val isShowLine: Boolean = false
) : Serializable
