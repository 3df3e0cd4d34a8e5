/*
 * Copies the "houseId" string extra from the launching intent into an OtherHouseActivity when
 * ARouter calls inject. If the intent has no extras, the field is left as it was.
 */
package com.evrotix.profile.house

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `OtherHouseActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: OtherHouseActivity = target as OtherHouseActivity
        // getString falls back to the current houseId when the key is absent, so an existing value
        // survives.
        substitute.houseId = if (null == substitute.intent.extras) substitute.houseId else substitute.intent.extras!!
            .getString("houseId", substitute.houseId)
    }
}
