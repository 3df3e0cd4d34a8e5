/*
 * Holds one house's arrears snapshot: identifiers, amount strings, the main arrears age and two
 * bill lists, one for arrears and one for hung-up bills. Most properties can be read from outside
 * but can only be assigned inside the class, and the class implements Serializable. equals,
 * hashCode and toString all read every lateinit field, so each field must be assigned first or
 * they throw UninitializedPropertyAccessException.
 */
package com.evrotix.payment.arrears

import com.evrotix.payment.model.arrears.BillModel
import java.io.Serializable

/**
 * 房屋欠费信息
 */
class ArrearsModel : Serializable {

    /** 房屋 id*/
    lateinit var houseId: String
        private set

    /** 房屋 MsId*/
    lateinit var houseMsId: String
        private set

    /** 房屋名称*/
    lateinit var houseName: String
        private set

    /** 房源编码*/
    lateinit var houseCode: String
        private set

    /** 房屋类型*/
    lateinit var houseType: String
        private set

    /** 房屋欠费金额  */
    lateinit var houseTotalArrearsAmount: String
        private set

    /** 房号返回正在归集中的账单金额(已归集未过保息日)*/
    private lateinit var houseTotalCollectAmount: String

    /** 房源预存金额  */
    lateinit var housePrestoreBalance: String
        private set

    /** 挂起账单欠费总额*/
    lateinit var houseHangUpAmount: String
        private set

    /** 主欠费账龄 */
    var arrearsAge: Int = 0
        /**
         * This defaults to 0, unlike the lateinit properties, so it can be read before any
         * assignment.
         */
        private set

    /** 欠费账单列表*/
    lateinit var arrearsBillList: List<BillModel>
        private set

    /** 悬挂账单列表*/
    lateinit var hangUpBillList: List<BillModel>
        private set

    /**
     * Two models are equal only when every field matches, including the private collect amount.
     * Amounts are compared as strings, so "10" and "10.00" count as different. The lists are
     * compared element by element, in order.
     */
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
        if (arrearsBillList != other.arrearsBillList) return false
        if (hangUpBillList != other.hangUpBillList) return false
        return true
    }

    /**
     * Folds each field's hash in the same order that equals checks them, multiplying by 31 at each
     * step. For example, hashes 1 then 2 give 31*1+2 = 33. Int overflow simply wraps around.
     */
    override fun hashCode(): Int {
        var result = houseId.hashCode()
        result = 31 * result + houseMsId.hashCode()
        result = 31 * result + houseName.hashCode()
        result = 31 * result + houseCode.hashCode()
        result = 31 * result + houseType.hashCode()
        result = 31 * result + houseTotalArrearsAmount.hashCode()
        result = 31 * result + houseTotalCollectAmount.hashCode()
        result = 31 * result + housePrestoreBalance.hashCode()
        result = 31 * result + houseHangUpAmount.hashCode()
        // arrearsAge is an Int, so its value is added directly rather than through hashCode().
        result = 31 * result + arrearsAge
        result = 31 * result + arrearsBillList.hashCode()
        result = 31 * result + hangUpBillList.hashCode()
        return result
    }

    /**
     * Both bill lists are printed through their own toString, so the output grows with the number
     * of bills.
     */
    override fun toString(): String {
        return "ArrearsModel(houseId=$houseId, houseMsId=$houseMsId, houseName=$houseName, houseCode=$houseCode, houseType=$houseType, houseTotalArrearsAmount=$houseTotalArrearsAmount, houseTotalCollectAmount=$houseTotalCollectAmount, housePrestoreBalance=$housePrestoreBalance, houseHangUpAmount=$houseHangUpAmount, arrearsAge=$arrearsAge, arrearsBillList=$arrearsBillList, hangUpBillList=$hangUpBillList)"
    }


}
