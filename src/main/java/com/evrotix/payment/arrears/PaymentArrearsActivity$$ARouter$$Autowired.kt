/*
 * Copies the from, communityMsId and detail launch extras into a PaymentArrearsActivity.
 */
package com.evrotix.payment.arrears

import com.alibaba.android.arouter.facade.template.ISyringe

/** Fills PaymentArrearsActivity's routed extras, as ARouter's generated syringes do. */
class `PaymentArrearsActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        val target = `object` as PaymentArrearsActivity
        val extras = target.intent.extras ?: return
        // The key from lands in source. With no extras bundle, the early return leaves all three
        // fields as they were.
        target.source = extras.getString("from", target.source)
        target.communityMsId = extras.getString("communityMsId", target.communityMsId)
        target.detail = extras.getString("detail", target.detail)
    }
}
