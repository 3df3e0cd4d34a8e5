/*
 * Pairs a total available amount with the list of per-item PreStoreDetail entries. Both can be
 * read from outside but are only set inside the class.
 */
package com.evrotix.payment.model.prestore

import java.io.Serializable

class PreStoreDetailModel : Serializable {
    lateinit var totalAvailableMoney: String
        private set
    lateinit var detailList: List<PreStoreDetail>
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PreStoreDetailModel) return false

        if (totalAvailableMoney != other.totalAvailableMoney) return false
        // List equality compares elements in order through PreStoreDetail.equals, so the same
        // entries in another order make two models unequal.
        if (detailList != other.detailList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = totalAvailableMoney.hashCode()
        result = 31 * result + detailList.hashCode()
        return result
    }

    override fun toString(): String {
        return "PreStoreDetailModel(totalAvailableMoney=$totalAvailableMoney, detailList=$detailList)"
    }
}
