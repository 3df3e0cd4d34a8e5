/*
 * Copies seven launch extras into a TransactionDetailActivity. starCount and totalAmount arrive as
 * strings, not numbers.
 */
package com.evrotix.payment.detail

import com.alibaba.android.arouter.facade.template.ISyringe

/** Fills TransactionDetailActivity's routed extras, as ARouter's generated syringes do. */
class `TransactionDetailActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        val target = `object` as TransactionDetailActivity
        val extras = target.intent.extras ?: return
        target.from = extras.getString("from", target.from)
        target.payId = extras.getString("payId", target.payId)
        target.billType = extras.getString("billType", target.billType)
        // from_push is the only boolean, and a missing key keeps fromPush as it was. communityId
        // is read under communityId here, not community_id.
        target.fromPush = extras.getBoolean("from_push", target.fromPush)
        target.starCount = extras.getString("starCount", target.starCount)
        target.totalAmount = extras.getString("totalAmount", target.totalAmount)
        target.communityId = extras.getString("communityId", target.communityId)
    }
}
