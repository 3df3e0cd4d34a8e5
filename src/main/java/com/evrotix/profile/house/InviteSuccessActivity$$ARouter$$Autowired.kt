/*
 * Copies the routed extras of InviteSuccessActivity into its fields: four strings, one flag and a
 * serialized share card. When the intent carries no extras bundle, inject returns before touching
 * any field, so every field keeps the value it already had.
 */
package com.evrotix.profile.house

import com.alibaba.android.arouter.facade.template.ISyringe
import com.evrotix.profile.house.bean.InviteShareInfo

class `InviteSuccessActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        val substitute = target as InviteSuccessActivity
        // A missing extra keeps the field's current value.
        val extras = substitute.intent.extras ?: return
        substitute.name = extras.getString("name", substitute.name)
        substitute.identity = extras.getString("identity", substitute.identity)
        substitute.address = extras.getString("address", substitute.address)
        substitute.communityId = extras.getString("communityId", substitute.communityId)
        // The bundle key is isParkingSpace while the field is parkingSpace, so a sender must use
        // the key, not the field name.
        substitute.parkingSpace = extras.getBoolean("isParkingSpace", substitute.parkingSpace)
        substitute.shareInviteCardModel = extras.getSerializable("shareInviteCardModel") as InviteShareInfo? ?: substitute.shareInviteCardModel
    }
}
