/*
 * At app configuration, wraps PaymentCardFactory in a DelegatingCardFactory, pairs each payment
 * card type number with its model class, and adds the result to the shared CardProvider instance.
 */
package com.evrotix.payment

import android.app.Application
import application.AppInitializer
import com.belberio.lib.common.page.TextItemModel
import com.belberio.lib.page.card.CardProvider
import com.belberio.lib.page.card.DelegatingCardFactory
import com.belberio.lib.pay.channels.TradeChannel
import com.belberio.lib.utils.Logger
import com.evrotix.payment.arrears.ArrearsAssetModel
import com.evrotix.payment.arrears.ArrearsReceiptModel
import com.evrotix.payment.arrears.ArrearsTextModel
import com.evrotix.payment.arrears.ExpenseModel
import com.evrotix.payment.bill.BillListModel
import com.evrotix.payment.bill.BillModel

class PaymentModuleInit : AppInitializer() {
    override fun onConfigured(app: Application, isDebugMode: Boolean) {
        Logger.info("InitManager", "init PaymentInit")
        // The numbers here must match the when branches in PaymentCardFactory, whose unchecked
        // casts assume these exact classes.
        DelegatingCardFactory(PaymentCardFactory()).apply {
            register(100, ArrearsAssetModel::class.java)
            register(101, ArrearsReceiptModel::class.java)
            register(102, ArrearsTextModel::class.java)
            register(104, ExpenseModel::class.java)
            register(105, TextItemModel::class.java)
            register(106, BillListModel::class.java)
            // 200000 reuses ExpenseModel, like 104, since both types build an ExpenseCard.
            register(200000, ExpenseModel::class.java)
            register(200001, BillModel::class.java)
            register(200003, TradeChannel::class.java)
        }.also {
            // Adding happens only after every register call in apply has run.
            CardProvider.getInstance().add(it)
        }
    }
}
