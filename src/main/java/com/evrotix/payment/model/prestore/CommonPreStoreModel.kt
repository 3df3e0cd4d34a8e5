/*
 * Bundles a pre-store account's balances, item identity, points-earning settings and charge
 * details into one Serializable value. As a data class, its equals, hashCode and copy cover every
 * constructor property.
 */
package com.evrotix.payment.model.prestore

import androidx.annotation.Keep
import com.evrotix.payment.deposit.data.DepositAmountModel
import java.io.Serializable

/**
 * Java serialization of this object also writes pointsEarnRuleInfo and each DepositAmountModel in
 * chargeInfoDetailList, so those types must be serializable too.
 */
@Keep
data class CommonPreStoreModel(
    val totalMoney: String,
    val freezeMoney: String,
    val arrearsMoney: String,
    val availableMoney: String,
    val refundMoney : String,
    val dataRelationId: String,
    val businessType: String,
    val itemId: String,
    val itemCode: String,
    val itemName: String,
    val preItemName: String,
    val preItemUuid: String,
    val pointsEarnRule: String?,
    val pointsEarnRuleInfo: PointsEarnRuleInfo?,
    val pointsEarnStatus: Int,
    val needSupportPoints: Boolean,
    val chargeInfoDetailList: List<DepositAmountModel>,
    val chargeInfo: String,
    val chargeMoneyPerMonth: String?,
    val payType: Int = 2,
    val allowInput: Int = 0,
    val inputSwitchSupportType : Int?=null,
    val minAmount : String?=null,
) : Serializable
