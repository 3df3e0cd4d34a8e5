/*
 * Describes a deposit calculation request and can compute the response locally from its charge
 * items. Each instance stamps its creation time, and equality includes that stamp, so two requests
 * built from the same fields are still unequal. isInit uses the stamp to recognise the shared
 * initial instance. makeDepositCalculateResponse returns ZERO for empty input and otherwise
 * delegates to computeResponse. needRemoteCalculate reports whether the request carries months or
 * items.
 */
package com.evrotix.payment.deposit.data

import androidx.annotation.Keep
import androidx.collection.ArrayMap
import com.belberio.lib.utils.Logger
import com.google.gson.annotations.Expose
import com.evrotix.payment.deposit.DepositCalculator

@Keep
data class DepositCalculateRequester(
    val communityId: String?,
    val assetId: String?,
    val assetType: Int,
    val type: Int,
    val month: Int,
    val amount: String?,
    val chargeItemAmountList: List<ChargeAmountItem>?,
    val needArrearsMoney: Boolean = true
) {
    companion object {
        /**
         * Created once with the companion object, so its timestamp is fixed and initRequester
         * always returns this same instance.
         */
        private val INIT =
            DepositCalculateRequester(null, null, 0, 0, 0, null, null)

        val initRequester: DepositCalculateRequester
            get() = INIT

        /**
         * Builds a per-item map and a grand total. For example, an item with month 3, amount "100"
         * and arrears "50" adds 300 to the total and an entry with money 350; with type 1 and
         * amount "20", the total becomes 370.
         */
        fun computeResponse(requester: DepositCalculateRequester): DepositCalculateResponse {
            val format = DepositCalculator.amountFormat
            var totalAmount = 0.0
            var totalArrearsMoney = 0.0
            val map: MutableMap<String, DepositAmountModel> =
                ArrayMap()
            requester.chargeItemAmountList?.forEach { item ->
                item.chargeItemId?.let {
                    // A missing month or an unparseable price counts as zero.
                    val d = (item.month ?: 0).toDouble() * (item.amount?.toDoubleOrNull() ?: 0.0)
                    val m =
                        DepositAmountModel(
                            it,
                            null,
                            format.format(
                                (item.arrearsMoney?.toDoubleOrNull()
                                    ?: 0.0) + d
                            ),
                            month = item.month ?: 0,
                            items = null
                        )
                    map[it] = m
                    totalAmount += d
                    totalArrearsMoney += (item.arrearsMoney?.toDoubleOrNull() ?: 0.0)
                }
            }
            // Only type 1 adds the requester's own amount on top of the item sums.
            if (requester.type == 1) {
                totalAmount += (requester.amount?.toDoubleOrNull() ?: 0.0)
            }
            // Arrears are added last, after the type 1 amount.
            totalAmount += totalArrearsMoney
            Logger.e(
                "DepositCalculateRequester",
                "totalAmount = $totalAmount, totalArrearsMoney = $totalArrearsMoney"
            )

            return DepositCalculateResponse(
                0,
                format.format(
                    totalAmount
                ),
                requester.month,
                map,
                requester.amount,
                requester.type
            )
        }
    }

    @Expose(serialize = false, deserialize = false)
    private val requesterTimestamp = System.currentTimeMillis()

    /**
     * Equality needs the same fields and the same creation time, so requesters with identical fields still differ.
     */
    override fun equals(other: Any?): Boolean {
        return other is DepositCalculateRequester && this.requesterTimestamp == other.requesterTimestamp &&
            communityId == other.communityId && assetId == other.assetId &&
            assetType == other.assetType && type == other.type && month == other.month &&
            amount == other.amount && chargeItemAmountList == other.chargeItemAmountList &&
            needArrearsMoney == other.needArrearsMoney
    }

    /**
     * Leaves out type and amount; equal objects still get equal hashes because equals checks every
     * field used here.
     */
    override fun hashCode(): Int {
        var result = communityId?.hashCode() ?: 0
        result = 31 * result + (chargeItemAmountList?.hashCode() ?: 0)
        result = 31 * result + (assetId?.hashCode() ?: 0)
        result = 31 * result + assetType
        result = 31 * result + month
        result = 31 * result + needArrearsMoney.hashCode()
        result = 31 * result + requesterTimestamp.hashCode()
        return result
    }

    fun isInit(): Boolean {
        return this.requesterTimestamp == INIT.requesterTimestamp
    }

    fun makeDepositCalculateResponse(): DepositCalculateResponse {
        // Only month and amount are checked, so a request with items but no month and no amount
        // still returns ZERO.
        if ((month <= 0 && amount.isNullOrEmpty())) {
            return DepositCalculateResponse.ZERO
        }
        return computeResponse(this)
    }

    fun needRemoteCalculate(): Boolean {
        // False only when there is no positive month and no charge item, whatever the amount.
        return !(month <= 0 && chargeItemAmountList.isNullOrEmpty())
    }
}
