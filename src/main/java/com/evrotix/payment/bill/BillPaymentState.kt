/*
 * Holds the state of one bill payment and derives the amount to pay as the total price minus the
 * points discount money. The pre-pay order supplies the order number, id, pay info, pay type and
 * fully-deducted flag, with empty or default values while it is null. applyPointsDiscount and
 * updateTotalPrice change the state and return the recomputed amount, and reset clears the order,
 * price and discount.
 */
package com.evrotix.payment.bill

import com.belberio.lib.common.model.PrePayOrderModel
import com.belberio.lib.pay.channels.TradeChannel
import com.evrotix.payment.points.PointsDiscount
import java.math.BigDecimal
import pagecontext.pageContextOf

class BillPaymentState {
    val payAmount: BigDecimal
        get() {
            // This is computed again on each read, and a null total counts as zero; a total of
            // "100" with 30.5 points money gives 69.5, and a string that is not a number makes the
            // BigDecimal constructor throw.
            val total = totalPrice?.let(::BigDecimal) ?: BigDecimal.ZERO
            val points = BigDecimal.valueOf(pointsDiscount.pointsMoney)
            return total - points
        }
    val payType: Int
        get() = prePayOrder?.getPayType() ?: 4
    val isBalancePayment: Boolean
        get() = payChannel.selectedChannel == 3
    val isFullyDeducted: Boolean
        get() = prePayOrder?.fullyDeductFlag == true
    var billId: String? = null
        get() = field ?: ""
    val orderNum: String
        get() = prePayOrder?.orderNum ?: ""
    val prePayOrderId: String
        get() = prePayOrder?.id.orEmpty()
    val payInfo: String
        get() = prePayOrder?.payInfo ?: ""
    val extraInfo: HashMap<String, Any> = pageContextOf()

    var selected: Boolean = false

    var prePayOrder: PrePayOrderModel? = null

    var totalPrice: String? = "0"

    var payChannel = TradeChannel(emptyMap())

    val pointsDiscount = PointsDiscount()
    val payChannelType: Int
        get() = payChannel.selectedChannel

    fun applyPointsDiscount(pointsDiscount: PointsDiscount): BigDecimal {
        // The values are copied into the existing instance because the field is a val, so later
        // changes to the argument do not reach this state.
        this.pointsDiscount.pointsMoney = pointsDiscount.pointsMoney
        this.pointsDiscount.points = pointsDiscount.points
        return payAmount
    }

    fun updateTotalPrice(totalPrice: String?): BigDecimal {
        this.totalPrice = totalPrice
        return payAmount
    }

    fun reset() {
        prePayOrder = null
        totalPrice = null
        pointsDiscount.reset()
    }
}
