/*
 * Copies the communityMsId, choosedBillModelArrayListGsonString and from_push launch extras into a
 * ConfirmBillActivity.
 */
package com.evrotix.payment.view

import com.alibaba.android.arouter.facade.template.ISyringe

/** Fills ConfirmBillActivity's routed extras, as ARouter's generated syringes do. */
class `ConfirmBillActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        val target = `object` as ConfirmBillActivity
        val extras = target.intent.extras ?: return
        target.communityMsId = extras.getString("communityMsId", target.communityMsId)
        // The string is copied as it is, with no parsing here. A missing key keeps the field's
        // value.
        target.choosedBillModelArrayListGsonString =
            extras.getString("choosedBillModelArrayListGsonString", target.choosedBillModelArrayListGsonString)
        // from_push is read as a boolean, defaulting to the current fromPush.
        target.fromPush = extras.getBoolean("from_push", target.fromPush)
    }
}
