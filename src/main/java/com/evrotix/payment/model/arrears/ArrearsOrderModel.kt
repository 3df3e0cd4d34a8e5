package com.evrotix.payment.model.arrears

import java.io.Serializable

/**
 * Description:欠费项目结构
 */
data class ArrearsOrderModel(
        val houseId: String?,
        val houseMsId: String?,
        val houseName: String?,
        val houseCode: String?,
        val houseType: String?,
        val houseTotalArrearsAmount: String?,
        val arrearsBillList: List<BillModel>?
) : Serializable
