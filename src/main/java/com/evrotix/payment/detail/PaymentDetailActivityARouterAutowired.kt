/*
 * Copies route extras from the target activity's launch Intent into its fields when ARouter
 * injection runs. Each string field is read from the extras Bundle with its current value as the
 * default. A field therefore keeps its value when there are no extras or when its key is absent.
 * from_push is read as a boolean through the Intent itself.
 */
package com.evrotix.payment.detail

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PaymentDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        // The cast throws ClassCastException if inject is handed any other object.
        val substitute: PaymentDetailActivity = target as PaymentDetailActivity
        substitute.communityId =
            if (null == substitute.intent.extras) substitute.communityId else substitute.intent.extras!!
                .getString("community_id", substitute.communityId)
        substitute.from =
            if (null == substitute.intent.extras) substitute.from else substitute.intent.extras!!
                .getString("from", substitute.from)
        substitute.payId =
            if (null == substitute.intent.extras) substitute.payId else substitute.intent.extras!!
                .getString("payId", substitute.payId)
        substitute.billType =
            if (null == substitute.intent.extras) substitute.billType else substitute.intent.extras!!
                .getString("billType", substitute.billType)
        // getBooleanExtra falls back to the default on its own when the Intent has no extras, so
        // this field needs no extras check.
        substitute.fromPush =
            substitute.intent.getBooleanExtra("from_push", substitute.fromPush)
        substitute.starCount =
            if (null == substitute.intent.extras) substitute.starCount else substitute.intent.extras!!
                .getString("starCount", substitute.starCount)
        substitute.totalAmount =
            if (null == substitute.intent.extras) substitute.totalAmount else substitute.intent.extras!!
                .getString("totalAmount", substitute.totalAmount)
    }
}
