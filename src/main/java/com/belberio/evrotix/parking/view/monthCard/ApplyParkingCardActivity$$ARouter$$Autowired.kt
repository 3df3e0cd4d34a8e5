/*
 * Fills ApplyParkingCardActivity's cardNo and cardModel from the launch extras, and with no extras
 * bundle the method returns before either is touched.
 */
package com.belberio.evrotix.parking.view.monthCard

import com.alibaba.android.arouter.facade.template.ISyringe

class `ApplyParkingCardActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        // The cast throws if the target is not this activity.
        val substitute = target as ApplyParkingCardActivity
        val extras = substitute.intent.extras ?: return
        substitute.cardNo = extras.getString("cardNo", substitute.cardNo)
        // The card model arrives as a Serializable under "ParkingListCardModel", and an absent or
        // null value keeps cardModel.
        substitute.cardModel = extras.getSerializable("ParkingListCardModel") as com.belberio.evrotix.parking.api.bean.ParkingCardModel? ?: substitute.cardModel
    }
}
