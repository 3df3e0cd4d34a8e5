/*
 * Fills VerifyParkingMobileActivity's route fields when ARouter injects the target.
 */
package com.belberio.evrotix.parking.view.monthCard

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.evrotix.parking.api.bean.ParkingCardModel

class `VerifyParkingMobileActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as VerifyParkingMobileActivity
        // The extra key matches the @Autowired name on cardModel; if the extra is missing,
        // cardModel is left null.
        substitute.cardModel =
            substitute.intent.getSerializableExtra("ParkingListCardModel") as ParkingCardModel?
    }
}
