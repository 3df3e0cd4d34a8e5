/*
 * Describes one combined pre-store group for an asset: its fee items, the amount options offered,
 * the deposit type and the flags that decide whether the amount can be typed in. A lazy fee
 * description joins the fee titles once. Three helper checks turn the raw string and integer codes
 * into booleans for callers. Equality, hashing and toString are hand-written over the fourteen
 * constructor values and leave out the lazy description, since it follows from feeItems.
 */
package com.evrotix.payment.model.prestore

import com.evrotix.payment.deposit.data.DepositAmountModel
import com.evrotix.payment.deposit.data.FeeModel
import java.io.Serializable

class PrestoreCombineUnitModel(
    val groupId: String,
    val communityId: String?,
    val assetId: String?,
    val assetType: Int,
    val depositTitle: String,
    private val singleMonthTotalAmount: String,
    val arrearsMoney:String,
    val feeItems: List<FeeModel>,
    val amountItems: List<DepositAmountModel>,
    val depositType: Int?,
    private val allowInput: Int?, // 0不可以编辑金额，1、可以编辑金额
    val inputSwitchSupportType:Int?,
    val minAmount: String?,
    val groupPointsTips: String?
) : Serializable {
    /**
     * Built on first access and then cached, so later reads return the same StringBuilder;
     * appending to it changes what every later reader sees.
     */
    val groupFeeDescribe: StringBuilder by lazy {
        val feeStringBuilder = StringBuilder()
        // Titles are joined with "+": items titled A, B and C give "A+B+C", a single item gives
        // just its title, and an empty list leaves the builder empty.
        feeItems.forEachIndexed { index,_ ->
            if (index == 0) {
                feeStringBuilder.append(feeItems[index].title)
            } else {
                feeStringBuilder.append("+${feeItems[index].title}")
            }
        }
        feeStringBuilder
    }

    /**
     * Compares the fourteen constructor values; feeItems and amountItems compare by content only
     * if their element types implement equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrestoreCombineUnitModel) return false

        if (groupId != other.groupId) return false
        if (communityId != other.communityId) return false
        if (assetId != other.assetId) return false
        if (assetType != other.assetType) return false
        if (depositTitle != other.depositTitle) return false
        if (singleMonthTotalAmount != other.singleMonthTotalAmount) return false
        if (arrearsMoney != other.arrearsMoney) return false
        if (feeItems != other.feeItems) return false
        if (amountItems != other.amountItems) return false
        if (depositType != other.depositType) return false
        if (allowInput != other.allowInput) return false
        if (inputSwitchSupportType != other.inputSwitchSupportType) return false
        if (minAmount != other.minAmount) return false
        if (groupPointsTips != other.groupPointsTips) return false

        return true
    }

    /**
     * Uses the same fields as equals with the multiplier 31; each nullable value adds 0 when null.
     */
    override fun hashCode(): Int {
        var result = groupId.hashCode()
        result = 31 * result + (communityId?.hashCode() ?: 0)
        result = 31 * result + (assetId?.hashCode() ?: 0)
        result = 31 * result + assetType
        result = 31 * result + depositTitle.hashCode()
        result = 31 * result + singleMonthTotalAmount.hashCode()
        result = 31 * result + arrearsMoney.hashCode()
        result = 31 * result + feeItems.hashCode()
        result = 31 * result + amountItems.hashCode()
        result = 31 * result + (depositType?.hashCode() ?: 0)
        result = 31 * result + (allowInput?.hashCode() ?: 0)
        result = 31 * result + (inputSwitchSupportType?.hashCode() ?: 0)
        result = 31 * result + (minAmount?.hashCode() ?: 0)
        result = 31 * result + (groupPointsTips?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PrestoreCombineUnitModel(groupId=$groupId, communityId=$communityId, assetId=$assetId, assetType=$assetType, depositTitle=$depositTitle, singleMonthTotalAmount=$singleMonthTotalAmount, arrearsMoney=$arrearsMoney, feeItems=$feeItems, amountItems=$amountItems, depositType=$depositType, allowInput=$allowInput, inputSwitchSupportType=$inputSwitchSupportType, minAmount=$minAmount, groupPointsTips=$groupPointsTips)"
    }

    /**
     * True only when arrearsMoney parses as a number above zero: "12.5" gives true, while "0",
     * "-3", an empty string or non-numeric text all give false.
     */
    fun hasArrearsMoney(): Boolean {
        val money = arrearsMoney.toDoubleOrNull()
        return money != null && money > 0
    }

    /**
     * Only the code 1 allows editing; 0, null or any other code returns false.
     */
    fun isInputAllowed(): Boolean {
        return allowInput?.let { it == 1 } ?: false
    }

    /**
     * True only when inputSwitchSupportType is exactly 3; null and every other value give false.
     */
    fun isInputSwitchEnabled(): Boolean {
        return inputSwitchSupportType?.let { it == 3 } ?: false
    }
}
