/*
 * Copies the from and detail launch extras into a PaymentHomeActivity.
 */
package com.evrotix.payment.view

import com.alibaba.android.arouter.facade.template.ISyringe

/** Fills PaymentHomeActivity's routed extras, as ARouter's generated syringes do. */
class `PaymentHomeActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        val target = `object` as PaymentHomeActivity
        // No extras bundle leaves both fields unchanged, and a missing key keeps that field's
        // value.
        val extras = target.intent.extras ?: return
        target.from = extras.getString("from", target.from)
        target.detail = extras.getString("detail", target.detail) ?: target.detail
    }
}
