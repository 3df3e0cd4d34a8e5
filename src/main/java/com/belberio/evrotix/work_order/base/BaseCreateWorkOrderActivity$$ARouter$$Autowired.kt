/*
 * Copies the launching intent's "community_id" and "house_id" string extras and its "assetType"
 * int extra into BaseCreateWorkOrderActivity's communityId, houseId and assetType fields.
 */
package com.belberio.evrotix.work_order.base

import android.os.Bundle
import com.alibaba.android.arouter.facade.template.ISyringe

class `BaseCreateWorkOrderActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`target`: Any) {
        val substitute: BaseCreateWorkOrderActivity = target as BaseCreateWorkOrderActivity
        val extras: Bundle? = substitute.getIntent().getExtras()
        substitute.communityId = if (extras == null) substitute.communityId else extras.getString("community_id", substitute.communityId)
        substitute.houseId = if (extras == null) substitute.houseId else extras.getString("house_id", substitute.houseId)
        // getIntExtra needs no bundle check: like the string reads, it keeps the field's current
        // value when the extra is missing.
        substitute.assetType = substitute.getIntent().getIntExtra("assetType", substitute.assetType)
    }
}
