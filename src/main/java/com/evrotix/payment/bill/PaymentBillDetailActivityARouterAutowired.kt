/*
 * Reads the pageContext extra from the target activity's intent and assigns it to the field of the
 * same name, using the key given in its @Autowired annotation.
 */
package com.evrotix.payment.bill

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injects the @Autowired fields of [PaymentBillDetailActivity] from its intent extras.
 */
class `PaymentBillDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val targetActivity: PaymentBillDetailActivity = target as PaymentBillDetailActivity
        // The cast gives null when the extra is absent, and throws ClassCastException if the extra
        // is not a HashMap.
        targetActivity.pageContext = targetActivity.intent.getSerializableExtra("pageContext") as HashMap<String, Any>?
    }
}
