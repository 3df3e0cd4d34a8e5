/*
 * Copies navigation extras into a CombinePaymentActivity's autowired fields when inject is called
 * with that activity; passing any other object fails the cast with ClassCastException. Each field
 * is read by its route key as a string, and it keeps its current value when the intent has no
 * extras or no such key.
 */
package com.evrotix.payment.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CombinePaymentActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as CombinePaymentActivity
        // Keys must match the activity's @Autowired names exactly, including mixed casing such as
        // "house_ms_Id"; a mismatched key silently leaves the field unchanged.
        target.communityId = target.intent.extras?.getString("community_id", target.communityId) ?: target.communityId
        target.communityName = target.intent.extras?.getString("community_name", target.communityName) ?: target.communityName
        target.communityMsId = target.intent.extras?.getString("communityMsId", target.communityMsId) ?: target.communityMsId
        target.houseId = target.intent.extras?.getString("house_id", target.houseId) ?: target.houseId
        target.houseMsId = target.intent.extras?.getString("house_ms_Id", target.houseMsId) ?: target.houseMsId
        target.remindWay = target.intent.extras?.getString("remindWay", target.remindWay) ?: target.remindWay
    }
}
