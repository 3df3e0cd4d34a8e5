/*
 * Describes one pre-store item's balances and identifiers, with value equality over all nine
 * fields. Only availableMoney and itemName can be read from outside, and no field can be assigned
 * from outside the class.
 */
package com.evrotix.payment.model.prestore

import java.io.Serializable

class PreStoreDetail : Serializable {
    /**
     * Every field is lateinit, so reading one before it is assigned throws
     * UninitializedPropertyAccessException. equals, hashCode and toString read all nine fields and
     * throw the same way unless every field is set.
     */
    private lateinit var totalMoney : String
    private lateinit var freezeMoney : String
    lateinit var availableMoney : String
        private set
    private lateinit var refundMoney : String
    private lateinit var dataRelationId : String
    private lateinit var businessType : String
    private lateinit var itemId : String
    private lateinit var itemCode : String
    lateinit var itemName : String
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PreStoreDetail) return false

        // Fields are compared in declaration order, and the first mismatch returns false. Equality
        // is by string content, so amounts such as "1.0" and "1.00" count as different.
        if (totalMoney != other.totalMoney) return false
        if (freezeMoney != other.freezeMoney) return false
        if (availableMoney != other.availableMoney) return false
        if (refundMoney != other.refundMoney) return false
        if (dataRelationId != other.dataRelationId) return false
        if (businessType != other.businessType) return false
        if (itemId != other.itemId) return false
        if (itemCode != other.itemCode) return false
        if (itemName != other.itemName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = totalMoney.hashCode()
        result = 31 * result + freezeMoney.hashCode()
        result = 31 * result + availableMoney.hashCode()
        result = 31 * result + refundMoney.hashCode()
        result = 31 * result + dataRelationId.hashCode()
        result = 31 * result + businessType.hashCode()
        result = 31 * result + itemId.hashCode()
        result = 31 * result + itemCode.hashCode()
        result = 31 * result + itemName.hashCode()
        return result
    }

    override fun toString(): String {
        return "PreStoreDetail(totalMoney=$totalMoney, freezeMoney=$freezeMoney, availableMoney=$availableMoney, refundMoney=$refundMoney, dataRelationId=$dataRelationId, businessType=$businessType, itemId=$itemId, itemCode=$itemCode, itemName=$itemName)"
    }


}
