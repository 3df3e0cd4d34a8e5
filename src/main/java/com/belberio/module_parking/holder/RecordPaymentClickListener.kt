package com.belberio.module_parking.holder

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.module_parking.model.RecordPaymentModel

/**
 * Click handler, usable as a plain (View) -> Unit function, that ignores the clicked view and
 * navigates through ARouter to the payment detail route, passing the record's order number, amount
 * and card id as string extras.
 */
internal class RecordPaymentClickListener(
    private val recordPaymentModel: RecordPaymentModel
): (View) -> Unit {
    override fun invoke(p1: View) {
        ARouter.getInstance().build("/park/go/payment/detail")
            .withString("orderNum", recordPaymentModel.orderNum)
            .withString("totalAmount", recordPaymentModel.amount)
            .withString("monthCardId", recordPaymentModel.cardId)
            .navigation()
    }
}
