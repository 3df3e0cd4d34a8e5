/*
 * Copies routed arguments into an AllFeatureActivity: inject reads the serializable "models" extra
 * from the activity's intent and assigns it to the models field.
 */
package com.evrotix.home.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.evrotix.home.view.card.subcard.ServiceSubCard

class `AllFeatureActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // This throws ClassCastException if the target is any other type.
        val substitute = target as AllFeatureActivity

                // A missing extra yields null, and the list's element type is not checked at this
                // point.
                substitute.models = substitute.intent.getSerializableExtra("models") as ArrayList<ServiceSubCard>?
    }
}
