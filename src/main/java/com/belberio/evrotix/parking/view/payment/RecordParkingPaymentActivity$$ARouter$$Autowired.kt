/*
 * Fills RecordParkingPaymentActivity's monthCardId from its intent extras under the same key,
 * after looking up the ARouter SerializationService.
 */
package com.belberio.evrotix.parking.view.payment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `RecordParkingPaymentActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as RecordParkingPaymentActivity
        // With no extras, or no "monthCardId" key, the field keeps its current value.
        substitute.monthCardId = substitute.intent.getExtras()?.getString("monthCardId", substitute.monthCardId) ?: substitute.monthCardId
    }
}
