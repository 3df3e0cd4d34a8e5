/*
 * Holds the pre-store payment data for one house in one community. It carries the identifiers, a
 * common pre-store item, special and combined pre-store lists, a maximum amount, marketing content
 * and tips. Every public property has a private setter, so outside code can read the values but
 * not assign them. Equality, hashing and toString are written by hand over the same fourteen
 * fields, so two instances with matching content compare equal and hash alike.
 */
package com.evrotix.payment.model.prestore

import java.io.Serializable

class PreStorePayModel : Serializable {
    var communityId = ""
        private set
    var communityMsId = ""
        private set
    var houseId = ""
        private set
    var houseMsId = ""
        private set
    private var disableStatus = ""
    private var message = ""
    var commonPrestore: CommonPreStoreModel? = null
        private set
    /**
     * Charge status code read by isChargeStatusOk; it starts at 0, so an instance where no value
     * was ever written reads as ok.
     */
    private var prestoreChargeStatus: Int = 0;

    /**
     * 专项预存款、特殊预存款列表
     */
    var specialPrestoreList: List<CommonPreStoreModel>? = null
        private set

    /**
     * 组合预存款
     */
    var groupPrestoreChargeItemVOList: List<CombinePreStoreModel>? = null
        private set

    /**
     * 预存款最高限额
     */
    var maxAmount: Double? = null
        private set

    /**
     * 预存款营销带单
     */
    var marketingContent: MarketingContent? = null
        private set

    private var haveArrearsMoney: Boolean? = null

    /**
     * 信息提示
     */
    var tips: Tip? = null
        private set

    /**
     * True only when prestoreChargeStatus is exactly 0; a status of 1 or -1 both give false.
     */
    val isChargeStatusOk: Boolean
        get() = prestoreChargeStatus == 0

    /**
     * Compares field by field, private fields included; the lists compare element by element
     * through their own equals, so the nested model types must implement equals for lists to
     * compare by content.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PreStorePayModel) return false

        if (communityId != other.communityId) return false
        if (communityMsId != other.communityMsId) return false
        if (houseId != other.houseId) return false
        if (houseMsId != other.houseMsId) return false
        if (disableStatus != other.disableStatus) return false
        if (prestoreChargeStatus != other.prestoreChargeStatus) return false
        if (message != other.message) return false
        if (commonPrestore != other.commonPrestore) return false
        if (specialPrestoreList != other.specialPrestoreList) return false
        if (groupPrestoreChargeItemVOList != other.groupPrestoreChargeItemVOList) return false
        if (maxAmount != other.maxAmount) return false
        if (marketingContent != other.marketingContent) return false
        if (haveArrearsMoney != other.haveArrearsMoney) return false
        if (tips != other.tips) return false

        return true
    }

    /**
     * Folds the same fields as equals with the multiplier 31, and a null adds 0; for example, if
     * communityId hashes to 1 and communityMsId to 2, the result after two steps is 31*1+2 = 33.
     * Keep this field set matching equals.
     */
    override fun hashCode(): Int {
        var result = communityId.hashCode()
        result = 31 * result + (communityMsId?.hashCode() ?: 0)
        result = 31 * result + houseId.hashCode()
        result = 31 * result + (houseMsId?.hashCode() ?: 0)
        result = 31 * result + disableStatus.hashCode()
        result = 31 * result + prestoreChargeStatus
        result = 31 * result + message.hashCode()
        result = 31 * result + (commonPrestore?.hashCode() ?: 0)
        result = 31 * result + (specialPrestoreList?.hashCode() ?: 0)
        result = 31 * result + (groupPrestoreChargeItemVOList?.hashCode() ?: 0)
        result = 31 * result + (maxAmount?.hashCode() ?: 0)
        result = 31 * result + (marketingContent?.hashCode() ?: 0)
        result = 31 * result + (haveArrearsMoney?.hashCode() ?: 0)
        result = 31 * result + (tips?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every field, the private ones included, so a logged instance shows all of its values.
     */
    override fun toString(): String {
        return "PreStorePayModel(communityId=$communityId, communityMsId=$communityMsId, houseId=$houseId, houseMsId=$houseMsId, disableStatus=$disableStatus, prestoreChargeStatus=$prestoreChargeStatus, message=$message, commonPrestore=$commonPrestore, specialPrestoreList=$specialPrestoreList, groupPrestoreChargeItemVOList=$groupPrestoreChargeItemVOList, maxAmount=$maxAmount, marketingContent=$marketingContent, haveArrearsMoney=$haveArrearsMoney, tips=$tips)"
    }
}
