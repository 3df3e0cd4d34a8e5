/*
 * Serializable record of one prepaid fee item whose computed flags turn the server's numeric codes
 * into UI decisions about arrears and manual amount entry.
 */
package com.evrotix.payment.model.prestore

import com.evrotix.payment.deposit.data.DepositAmountModel
import java.io.Serializable

data class PrestoreUnitModel(
    val feeId: String,
    val communityId: String?,
    val assetId: String?,
    val assetType: Int,
    val depositTitle: String,
    val depositBalance: String,
    val arrearsMoney: String,
    val amountItems: List<DepositAmountModel>,
    val depositType: Int? = null,
    val chargeMoneyPerMonth: String,
    val allowInput: Int? = null,
    val inputSwitchSupportType: Int? = null,
    val minAmount: String? = null,
    val maxAmount: Double,
    val isSupportPoints: Boolean,
    var isExpand: Boolean = true
) : Serializable {
    /**
     * Arrears count only when arrearsMoney parses to a number above zero, so "0.00" and unparsable
     * text both give false.
     */
    val hasArrears: Boolean
        get() = arrearsMoney.toDoubleOrNull()?.let { it > 0L } ?: false

    /**
     * 是否允许手输金额：depositType 为 1 时还要求 inputSwitchSupportType 为 1
     */
    val isAmountInputAllowed: Boolean
        get() = if (depositType != 1) {
            // For example, a null or 2 depositType with allowInput 1 allows typing whatever
            // inputSwitchSupportType holds.
            allowInput == 1
        } else {
            allowInput == 1 && inputSwitchSupportType == 1
        }

    /**
     * 当前充值缴费项，是否支持Item充值vs手输充值切换
     */
    val supportsInputSwitch: Boolean get() = depositType == 1 && (inputSwitchSupportType == 2 || inputSwitchSupportType == 3)
}
