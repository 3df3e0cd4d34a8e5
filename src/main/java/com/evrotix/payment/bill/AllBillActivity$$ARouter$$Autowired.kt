/*
 * Copies the community_id, from and asset_info launch extras into an AllBillActivity, with from
 * landing in billType.
 */
package com.evrotix.payment.bill

import com.alibaba.android.arouter.facade.template.ISyringe

/** Fills AllBillActivity's routed extras, as ARouter's generated syringes do. */
class `AllBillActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        val target = `object` as AllBillActivity
        val extras = target.intent.extras ?: return
        target.communityId = extras.getString("community_id", target.communityId)
        target.billType = extras.getString("from", target.billType)
        // A missing asset_info gives null, and the elvis then keeps the current assetInfo.
        target.assetInfo = extras.getSerializable("asset_info") as BillAssetInfo? ?: target.assetInfo
    }
}
