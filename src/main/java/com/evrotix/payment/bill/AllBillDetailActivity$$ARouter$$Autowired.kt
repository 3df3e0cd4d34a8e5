/*
 * Copies five string launch extras into an AllBillDetailActivity, including assetType, which is
 * read as a string.
 */
package com.evrotix.payment.bill

import com.alibaba.android.arouter.facade.template.ISyringe

/** Fills AllBillDetailActivity's routed extras, as ARouter's generated syringes do. */
class `AllBillDetailActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        val target = `object` as AllBillDetailActivity
        // With no extras bundle, the early return leaves all five fields unchanged. A missing key
        // keeps that field's value.
        val extras = target.intent.extras ?: return
        target.belongYear = extras.getString("belongYear", target.belongYear)
        target.communityId = extras.getString("community_id", target.communityId)
        target.assetId = extras.getString("assetId", target.assetId)
        target.assetType = extras.getString("assetType", target.assetType)
        target.from = extras.getString("from", target.from)
    }
}
