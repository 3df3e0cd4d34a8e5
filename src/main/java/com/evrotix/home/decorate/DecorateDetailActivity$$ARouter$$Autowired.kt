/*
 * Copies the "id" intent extra into a DecorateDetailActivity's decorateId when inject is called
 * with that activity; the cast fails for any other target.
 */
package com.evrotix.home.decorate

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `DecorateDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: DecorateDetailActivity = target as DecorateDetailActivity
        // With no extras, or no "id" key, the current decorateId is kept.
        substitute.decorateId = if (null == substitute.intent.extras) substitute.decorateId else
            substitute.intent.extras!!.getString("id", substitute.decorateId)
    }
}
