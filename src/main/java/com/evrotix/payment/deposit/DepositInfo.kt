/*
 * Contract for sources that expose deposit amount data and the list of unpaid charge orders,
 * either of which may be null.
 */
package com.evrotix.payment.deposit

import com.evrotix.payment.deposit.data.DepositAmountModel
import com.evrotix.payment.model.prestore.ChargeOrderInfo

interface DepositInfo {
    /**
     * 押金金额数据
     */
    val depositAmount: DepositAmountModel?

    /**
     * 欠缴充值单列表
     */
    val chargeOrders: List<ChargeOrderInfo>?
}
