/*
 * Carries one community's payment data: its arrears order list, their total amount, and two
 * integer status codes that the getters below turn into booleans.
 */
package com.evrotix.payment.model.arrears

import com.evrotix.payment.arrears.ArrearsModel
import java.io.Serializable

/**
 *
 * 小区缴费 Model
 *
 */
data class CommunityChargeModel(
    val disableStatus: Int, // 是否禁用，0为启用
    val prestoreChargeStatus: Int,
    val message: String, // 禁用文案
    val communityName: String, // 小区名
    private val communityCode: String,
    val communityId: String,
    val communityMsId: String, // 微服务小区id
    val totalArrearsAmount: String, // 欠缴总金额
    val arrearsOrderList: List<ArrearsModel>
) : Serializable {

    /**
     * True only when prestoreChargeStatus is exactly 1; any other value, such as 0 or 2, reads as
     * false.
     */
    val isPrestoreCharge: Boolean
        get() {
            return prestoreChargeStatus == 1
        }

    /**
     * Any nonzero disableStatus, such as 1, counts as disabled.
     */
    val isEnabled: Boolean
        get() {
            return disableStatus == 0
        }
}
