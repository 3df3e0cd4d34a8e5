/*
 * Holds one paid transaction: a trade time, an item name, a Float price and several descriptive
 * strings, two of them private. Every String property is lateinit, so equals, hashCode and
 * toString throw UninitializedPropertyAccessException until all seven are set. Equality then
 * compares all eight fields.
 */
package com.evrotix.payment.model.paid

import java.io.Serializable

/**
 * desc   :已缴记录
 */
class HousePaidRecord : Serializable {

    lateinit var tradeTime: String
    lateinit var itemName: String
    /**
     * The price is a Float, not a Double. equals compares it with compareTo, so NaN matches NaN
     * and 0f differs from -0f, as in Float.hashCode.
     */
    var price: Float = 0f
    private lateinit var billType: String

    private lateinit var payId: String
    lateinit var subjectInfo: String
    lateinit var billTypeName: String
    lateinit var transactionId: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HousePaidRecord) return false

        if (tradeTime != other.tradeTime) return false
        if (itemName != other.itemName) return false
        if (price.compareTo(other.price) != 0) return false
        if (billType != other.billType) return false
        // payId and billType are private, yet they still decide equality.
        if (payId != other.payId) return false
        if (subjectInfo != other.subjectInfo) return false
        if (billTypeName != other.billTypeName) return false
        if (transactionId != other.transactionId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = tradeTime.hashCode()
        result = 31 * result + itemName.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + billType.hashCode()
        result = 31 * result + payId.hashCode()
        result = 31 * result + subjectInfo.hashCode()
        result = 31 * result + billTypeName.hashCode()
        result = 31 * result + transactionId.hashCode()
        return result
    }

    override fun toString(): String {
        return "HousePaidRecord(tradeTime=$tradeTime, itemName=$itemName, price=$price, billType=$billType, payId=$payId, subjectInfo=$subjectInfo, billTypeName=$billTypeName, transactionId=$transactionId)"
    }

}
