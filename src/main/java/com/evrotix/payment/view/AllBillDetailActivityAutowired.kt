/*
 * Copies route extras into an AllBillDetailActivity's fields. For each key (belongYear,
 * communityMsId, house_id) the extra's string replaces the field. A missing key or a missing
 * extras bundle keeps the field's current value. The cast fails for any other target type.
 */
package com.evrotix.payment.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import arouter.ArouterRouter

class `AllBillDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {

        // The router's SerializationService is looked up on each inject call; the three string
        // fields are read straight from the bundle.
        serializationService = ArouterRouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as AllBillDetailActivity
        substitute.belongYear = substitute.intent.extras?.getString("belongYear",
                substitute.belongYear) ?: substitute.belongYear
        substitute.communityMsId = substitute.intent.extras?.getString("communityMsId",
                substitute.communityMsId) ?: substitute.communityMsId
        substitute.houseId = substitute.intent.extras?.getString("house_id",
                substitute.houseId) ?: substitute.houseId
    }
}
