/*
 * Fills ParkingLicenceActivity.cardModel from the launch extras when the activity is injected.
 */
package com.belberio.evrotix.parking.view.licence

import com.alibaba.android.arouter.facade.template.ISyringe

class `ParkingLicenceActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        // The cast throws if the target is not this activity.
        val substitute = target as ParkingLicenceActivity
        val extras = substitute.intent.extras ?: return
        // A missing or null extra keeps the current cardModel, and a value of another type makes
        // the cast throw.
        substitute.cardModel = extras.getSerializable("ParkingListCardModel") as com.belberio.evrotix.parking.api.bean.ParkingCardModel? ?: substitute.cardModel
    }
}
