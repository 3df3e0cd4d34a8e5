package com.evrotix.payment.deposit

import com.alibaba.android.arouter.facade.template.ISyringe

/** Fills PrestoreDetailActivity's routed extras, as ARouter's generated syringes do. */
class `PrestoreDetailActivity$$ARouter$$Autowired` : ISyringe {
    @Suppress("UNCHECKED_CAST")
    override fun inject(`object`: Any) {
        val target = `object` as PrestoreDetailActivity
        target.pageContext = target.intent.getSerializableExtra("pageContext") as HashMap<String, Any>?
    }
}
