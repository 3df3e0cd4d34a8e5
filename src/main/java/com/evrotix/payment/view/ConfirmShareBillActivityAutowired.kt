/*
 * Fills ConfirmShareBillActivity's routed fields from its intent when ARouter injects it. It must
 * run before the activity reads those fields in initData and initView. Two values are read as
 * string extras and the bill list as a serializable extra.
 */
package com.evrotix.payment.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.evrotix.payment.model.arrears.ChosenArrearsModel
import java.util.ArrayList

class `ConfirmShareBillActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = `object` as ConfirmShareBillActivity
        // An absent extra keeps the field's current value, null by default.
        substitute.communityMsId =
            substitute.intent.extras?.getString("communityMsId", substitute.communityMsId) ?: substitute.communityMsId
        // No fallback here: an absent extra sets the list to null.
        substitute.chosenBillModels =
            substitute.intent.getSerializableExtra("choosedBillModelArrayListGsonString") as ArrayList<ChosenArrearsModel>?
        substitute.totalAmount =
            substitute.intent.extras?.getString("totalAmount", substitute.totalAmount) ?: substitute.totalAmount
    }
}
