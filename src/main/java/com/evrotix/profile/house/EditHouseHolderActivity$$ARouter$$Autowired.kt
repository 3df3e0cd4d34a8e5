/*
 * Copies the "authHouseId" string extra from the activity's launch intent into
 * EditHouseHolderActivity.houseId when ARouter injects it.
 */
package com.evrotix.profile.house

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `EditHouseHolderActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as EditHouseHolderActivity
        // If the extras or the key are absent, the field keeps its current value.
        substitute.houseId = substitute.intent.extras?.getString("authHouseId", substitute.houseId) ?: substitute.houseId
    }
}
