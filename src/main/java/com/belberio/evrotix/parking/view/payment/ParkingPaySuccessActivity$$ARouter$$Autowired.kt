/*
 * Fills the pay-success activity's cardNo, expireDay, isPush and communityId from the launch
 * extras, and with no extras bundle all four keep their values.
 */
package com.belberio.evrotix.parking.view.payment

import com.alibaba.android.arouter.facade.template.ISyringe

class `ParkingPaySuccessActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        // The cast throws if the target is not this activity.
        val substitute = target as ParkingPaySuccessActivity
        val extras = substitute.intent.extras ?: return
        substitute.cardNo = extras.getString("cardNo", substitute.cardNo)
        substitute.expireDay = extras.getString("expireDay", substitute.expireDay)
        // getBoolean falls back to the current isPush when the key is absent or holds another
        // type.
        substitute.isPush = extras.getBoolean("isPush", substitute.isPush)
        // The key is "community_id", which is not the field's name.
        substitute.communityId = extras.getString("community_id", substitute.communityId)
    }
}
