/*
 * Copies the ParkingPlaceId extra from the activity's launch intent into
 * OtherParkingSpaceActivity.parkingPlaceId when inject is called with that activity.
 */
package com.evrotix.profile.parkingSpace

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

open class `OtherParkingSpaceActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other target type throws ClassCastException here.
        val substitute = target as OtherParkingSpaceActivity
        // Missing extras or a missing key leave the field's current value in place.
        val `object` = substitute.intent.extras
        // Fields
        substitute.parkingPlaceId = `object`?.getString("ParkingPlaceId", substitute.parkingPlaceId)
            ?: substitute.parkingPlaceId
    }
}
