/*
 * Copies the community_id, assetId and assetName launch extras into a PaymentStandardActivity.
 */
package com.evrotix.payment.arrears

import com.alibaba.android.arouter.facade.template.ISyringe

/** Fills PaymentStandardActivity's routed extras, as ARouter's generated syringes do. */
class `PaymentStandardActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        val target = `object` as PaymentStandardActivity
        val extras = target.intent.extras ?: return
        // These keys match what ArrearsAssetCardViewModel.onRemarkClick sends. A missing key keeps
        // the field's current value.
        target.communityId = extras.getString("community_id", target.communityId)
        target.assetId = extras.getString("assetId", target.assetId)
        target.assetName = extras.getString("assetName", target.assetName)
    }
}
