/*
 * Copies the activity's string extras into its autowired fields, using the keys named in the
 * @Autowired annotations.
 */
package com.evrotix.payment.bill

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BillDetailActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null
    /**
     * For each key, the field keeps its current value when there are no extras or the key is
     * absent, e.g. no "type" extra leaves type null.
     */
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // A target of any other class makes this cast throw.
        val substitute = target as BillDetailActivity
        substitute.tranFlowId = substitute.intent.extras?.getString("tranFlowId", substitute.tranFlowId)?: substitute.tranFlowId
        substitute.type = substitute.intent.extras?.getString("type", substitute.type)?: substitute.type
        substitute.totalAmount = substitute.intent.extras?.getString("totalAmount", substitute.totalAmount)?: substitute.totalAmount
        substitute.houseName = substitute.intent.extras?.getString("house_name", substitute.houseName)?: substitute.houseName
        substitute.communityName = substitute.intent.extras?.getString("community_name", substitute.communityName)?: substitute.communityName
    }
}
