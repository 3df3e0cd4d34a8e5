/*
 * Copies five route extras into a BillDetailActivity: tranFlowId, type, totalAmount, house_name
 * into houseName, and community_name into communityName. Each getString falls back to the field's
 * current value when the key is missing. The elvis keeps that value when the extras bundle is
 * null. Fields not present in the intent therefore keep their earlier values, and the cast fails
 * for any other target.
 */
package com.evrotix.payment.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import arouter.ArouterRouter

class `BillDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {

        // The router's SerializationService is looked up on each inject call; the five string
        // fields are read straight from the bundle.
        serializationService = ArouterRouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as BillDetailActivity
        substitute.tranFlowId = substitute.intent.extras?.getString("tranFlowId",
                substitute.tranFlowId) ?: substitute.tranFlowId
        substitute.type = substitute.intent.extras?.getString("type", substitute.type) ?:
                substitute.type
        substitute.totalAmount = substitute.intent.extras?.getString("totalAmount",
                substitute.totalAmount) ?: substitute.totalAmount
        substitute.houseName = substitute.intent.extras?.getString("house_name",
                substitute.houseName) ?: substitute.houseName
        substitute.communityName = substitute.intent.extras?.getString("community_name",
                substitute.communityName) ?: substitute.communityName
    }
}
