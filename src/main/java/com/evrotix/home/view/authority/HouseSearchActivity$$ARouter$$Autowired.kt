/*
 * Copies community and building ids and names from the intent extras into HouseSearchActivity. An
 * absent key keeps that field's current value.
 */
package com.evrotix.home.view.authority

import com.alibaba.android.arouter.facade.template.ISyringe

/** Fills HouseSearchActivity's routed extras, as ARouter's generated syringes do. */
class `HouseSearchActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        val target = `object` as HouseSearchActivity
        // With no extras Bundle, all four fields stay unchanged.
        val extras = target.intent.extras ?: return
        target.communityId = extras.getString("community_id", target.communityId)
        target.communityName = extras.getString("community_name", target.communityName)
        target.buildingId = extras.getString("building_id", target.buildingId)
        target.buildingName = extras.getString("building_name", target.buildingName)
    }
}
