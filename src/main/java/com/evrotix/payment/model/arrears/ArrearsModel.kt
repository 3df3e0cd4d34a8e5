/*
 * Carries one house's arrears figures as nullable text amounts, an integer age and two bill lists,
 * filled field by field through its setters. equals, hashCode and toString each cover all twelve
 * fields, so a field added here must be added to all three to keep equal instances hashing alike.
 * The fields are mutable, so an instance changed after going into a hash set or used as a map key
 * can no longer be found there.
 */
package com.evrotix.payment.model.arrears

import java.io.Serializable

/**
 * Java serialization of an instance also serializes both lists, so their runtime list objects and
 * BillModel elements must be serializable for it to succeed.
 */
class ArrearsModel : Serializable {
    var houseId: String? = null

    // 房产唯一码
    var houseMsId: String? = null

    // 房产名称
    var houseName: String? = null

    // 房产内房码
    var houseCode: String? = null

    // 房产类型
    var houseType: String? = null

    // 欠费总额
    var houseTotalArrearsAmount: String? = null

    // 待缴总额
    var houseTotalCollectAmount: String? = null

    // 账户余额
    var housePrestoreBalance: String? = null

    // 未缴挂起
    var houseHangUpAmount: String? = null

    var arrearsAge: Int = 0

    // 欠费账单
    var arrearsBillList: List<BillModel>? = null

    // 欠费但已挂起的账单
    var hangUpBillList: List<BillModel>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArrearsModel) return false

        if (houseId != other.houseId) return false
        if (houseMsId != other.houseMsId) return false
        if (houseName != other.houseName) return false
        if (houseCode != other.houseCode) return false
        if (houseType != other.houseType) return false
        if (houseTotalArrearsAmount != other.houseTotalArrearsAmount) return false
        if (houseTotalCollectAmount != other.houseTotalCollectAmount) return false
        if (housePrestoreBalance != other.housePrestoreBalance) return false
        if (houseHangUpAmount != other.houseHangUpAmount) return false
        if (arrearsAge != other.arrearsAge) return false
        // Lists compare element by element in order, so two equal lists also need BillModel's own
        // equals to match.
        if (arrearsBillList != other.arrearsBillList) return false
        if (hangUpBillList != other.hangUpBillList) return false

        return true
    }

    /**
     * Like equals, this accepts nulls: a null field contributes 0, so a partly filled instance can
     * be hashed.
     */
    override fun hashCode(): Int {
        var result = houseId?.hashCode() ?: 0
        result = 31 * result + (houseMsId?.hashCode() ?: 0)
        result = 31 * result + (houseName?.hashCode() ?: 0)
        result = 31 * result + (houseCode?.hashCode() ?: 0)
        result = 31 * result + (houseType?.hashCode() ?: 0)
        result = 31 * result + (houseTotalArrearsAmount?.hashCode() ?: 0)
        result = 31 * result + (houseTotalCollectAmount?.hashCode() ?: 0)
        result = 31 * result + (housePrestoreBalance?.hashCode() ?: 0)
        result = 31 * result + (houseHangUpAmount?.hashCode() ?: 0)
        // The Int is added unchanged: with every other field null and arrearsAge 2, this gives 2,
        // then 62 and 1922 after the two list steps.
        result = 31 * result + arrearsAge
        result = 31 * result + (arrearsBillList?.hashCode() ?: 0)
        result = 31 * result + (hangUpBillList?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ArrearsModel(houseId=$houseId, houseMsId=$houseMsId, houseName=$houseName, houseCode=$houseCode, " +
                "houseType=$houseType, houseTotalArrearsAmount=$houseTotalArrearsAmount, " +
                "houseTotalCollectAmount=$houseTotalCollectAmount, housePrestoreBalance=$housePrestoreBalance, " +
                "houseHangUpAmount=$houseHangUpAmount, arrearsAge=$arrearsAge, arrearsBillList=$arrearsBillList, " +
                "hangUpBillList=$hangUpBillList)"
    }
}
