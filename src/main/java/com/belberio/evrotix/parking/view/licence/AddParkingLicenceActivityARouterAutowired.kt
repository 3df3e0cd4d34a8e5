/*
 * Copies the two route extras into AddParkingLicenceActivity's fields when ARouter injects that
 * activity.
 */
package com.belberio.evrotix.parking.view.licence

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.evrotix.parking.api.bean.ParkingCardModel
import com.belberio.evrotix.parking.api.bean.ParkingLicenceItem

class `AddParkingLicenceActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if inject is given any object other than this activity.
        val substitute = target as AddParkingLicenceActivity

        // Both extras are read in their Serializable form; a missing key leaves the field null.
        substitute.parkingCard = substitute.intent.getSerializableExtra("ParkingListCardModel") as ParkingCardModel?

        substitute.parkingLicence = substitute.intent.getSerializableExtra("ParkingLicenceItem") as ParkingLicenceItem?

    }
}
