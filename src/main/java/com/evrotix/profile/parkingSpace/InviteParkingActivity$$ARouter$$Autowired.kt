package com.evrotix.profile.parkingSpace

import com.alibaba.android.arouter.facade.template.ISyringe
import com.belberio.lib.common.service.bean.ParkingPlaceInfo

class `InviteParkingActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        val substitute = target as InviteParkingActivity
        // The parking space comes as a serialized extra; a missing one keeps the field's value.
        substitute.parkingSpaceInfo = substitute.intent.getSerializableExtra("ParkingSpaceInfo") as ParkingPlaceInfo? ?: substitute.parkingSpaceInfo
    }
}
