/*
 * Injects the paySuccessModelGsonString route extra into PaymentSuccessActivity when ARouter
 * injection runs.
 */
package com.evrotix.payment.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PaymentSuccessActivity$$ARouter$$Autowired` : ISyringe {
	private var serializationService: SerializationService? = null

	override fun inject(target: Any) {
		serializationService =  ARouter.getInstance().navigation(SerializationService::class.java)
		val substitute : PaymentSuccessActivity = target as PaymentSuccessActivity
		// With no extras, or no such key, the field keeps its current value.
		substitute.paySuccessModelGsonString = if (null == substitute.intent.extras) substitute.paySuccessModelGsonString else substitute.intent.extras!!.getString("paySuccessModelGsonString", substitute.paySuccessModelGsonString)
	}
}
