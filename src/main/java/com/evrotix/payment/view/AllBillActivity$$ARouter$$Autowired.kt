/*
 * Copies route extras into an AllBillActivity's fields when ARouter injects it. Each field is read
 * from the intent extras under its route key. The field keeps its current value when the extras
 * bundle is null, the key is absent or the stored value is null, so values set before injection
 * survive.
 */
package com.evrotix.payment.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AllBillActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException if target is null or not an AllBillActivity.
        val substitute = target as AllBillActivity
        // The default passed to getString covers a missing key, and the elvis operator covers a
        // null extras bundle.
        substitute.communityId = substitute.intent.extras?.getString("community_id", substitute.communityId) ?: substitute.communityId
        substitute.communityMsId = substitute.intent.extras?.getString("communityMsId", substitute.communityMsId) ?: substitute.communityMsId
        substitute.houseId = substitute.intent.extras?.getString("house_id", substitute.houseId) ?: substitute.houseId
        substitute.houseName = substitute.intent.extras?.getString("house_name", substitute.houseName) ?: substitute.houseName
        // The key casing "house_ms_Id" must match the @Autowired name on the activity field.
        substitute.houseMsId = substitute.intent.extras?.getString("house_ms_Id", substitute.houseMsId) ?: substitute.houseMsId
    }
}
