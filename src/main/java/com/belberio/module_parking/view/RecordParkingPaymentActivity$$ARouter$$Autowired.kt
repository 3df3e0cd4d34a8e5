/*
 * Copies the monthCardId string extra from the launching intent into the @Autowired field of
 * RecordParkingPaymentActivity when ARouter injects it.
 */
package com.belberio.module_parking.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `RecordParkingPaymentActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(`object`: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute: RecordParkingPaymentActivity = `object` as RecordParkingPaymentActivity
    val bundle = substitute.intent.extras
    // With no extras bundle, or no such key in it, the field keeps its current value.
    substitute.monthCardId = if (null == bundle) substitute.monthCardId else bundle.getString("monthCardId", substitute.monthCardId)
  }
}
