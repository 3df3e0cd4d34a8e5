/*
 * Models one bill row for a list adapter: fee type and value, plus optional memo, two amounts and
 * the asset it belongs to. The display helpers build row text from memo and the amounts, picking
 * the must-pay wording by modelType, and all ten constructor fields take part in equality.
 */
package com.evrotix.payment.model

import adapter.ItemViewType
import com.belberio.lib.common.utils.ResourceUtils
import com.evrotix.payment.PaymentStringRes
import app.util.NumberUtil
import java.io.Serializable

class BillItemModel(
    val billItemType: String,//类型
    val itemValue: String,
    private val memo: String? = null,
    private var mustPayAmount: Double = 0.0,
    private var fosenAmount: Double = 0.0,
    val modelType: ModelType = ModelType.ALL_BILL_LIST,
    var isLastItem: Boolean = false,
    val communityId: String? = null,
    val assetId: String? = null,
    val assetType: String? = null,
) : Serializable, ItemViewType {
    /**
     * Every instance reports the same view type, whatever its data or modelType.
     */
    override fun getItemViewType(): Int = 2

    /**
     * With billItemType "Water" and memo "May" this gives "Water(May)"; a null or empty memo
     * yields billItemType alone.
     */
    fun getDisplayType(): String {
        return if (memo.isNullOrEmpty()) billItemType else "$billItemType(${memo})"
    }

    /**
     * Each part appears only when its amount is above zero, so zero or negative amounts give an
     * empty string; the fosen part is followed by a full-width comma and the must-pay part by a
     * space.
     */
    fun getAmountText(): String {
        val fosenText = if (fosenAmount > 0) {
            String.format(
                ResourceUtils.getString(PaymentStringRes.fosenAmountFormat),
                NumberUtil.format2Decimal(fosenAmount)
            )
        } else {
            null
        }
        val mustPayText = if (mustPayAmount > 0) {
            // ALL_BILL_LIST rows use their own must-pay format string, and every other modelType
            // shares mustPayFormat.
            if (modelType == ModelType.ALL_BILL_LIST) String.format(
                ResourceUtils.getString(PaymentStringRes.allBillMustPayFormat),
                NumberUtil.format2Decimal(mustPayAmount)
            ) else String.format(
                ResourceUtils.getString(PaymentStringRes.mustPayFormat),
                NumberUtil.format2Decimal(mustPayAmount)
            )
        } else {
            null
        }
        return "${fosenText?.let { "${it}，" } ?: ""}${mustPayText?.let { "${it} " } ?: ""}"
    }

    /**
     * Exact comparison with 0.0: a negative amount is not zero here, although getAmountText drops
     * it.
     */
    fun isZeroAmount() = (fosenAmount == 0.0 && mustPayAmount == 0.0)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is BillItemModel) return false

        if (billItemType != other.billItemType) return false
        if (itemValue != other.itemValue) return false
        if (memo != other.memo) return false
        if (mustPayAmount.compareTo(other.mustPayAmount) != 0) return false
        if (fosenAmount.compareTo(other.fosenAmount) != 0) return false
        if (modelType != other.modelType) return false
        // isLastItem is mutable yet part of equals and hashCode, so changing it on an item held in
        // a hash-based collection changes its hash.
        if (isLastItem != other.isLastItem) return false
        if (communityId != other.communityId) return false
        if (assetId != other.assetId) return false
        if (assetType != other.assetType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = billItemType.hashCode()
        result = 31 * result + itemValue.hashCode()
        result = 31 * result + (memo?.hashCode() ?: 0)
        result = 31 * result + mustPayAmount.hashCode()
        result = 31 * result + fosenAmount.hashCode()
        result = 31 * result + modelType.hashCode()
        result = 31 * result + isLastItem.hashCode()
        result = 31 * result + (communityId?.hashCode() ?: 0)
        result = 31 * result + (assetId?.hashCode() ?: 0)
        result = 31 * result + (assetType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BillItemModel(billItemType=$billItemType, itemValue=$itemValue, memo=$memo, mustPayAmount=$mustPayAmount, fosenAmount=$fosenAmount, modelType=$modelType, isLastItem=$isLastItem, communityId=$communityId, assetId=$assetId, assetType=$assetType)"
    }


}
