/*
 * Copies monthCardId and payType from the launching intent's extras into a
 * RenewParkingCardActivity when ARouter calls inject; each field keeps its current value when the
 * extras or the key are missing.
 */
package com.belberio.evrotix.parking.view.monthCard

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

import com.alibaba.android.arouter.launcher.ARouter

public class `RenewParkingCardActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  public override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute: RenewParkingCardActivity = target as RenewParkingCardActivity
    // getString uses the field's own value as the default for a missing key, and the elvis keeps
    // that value when the intent carries no extras at all.
    substitute.monthCardId = 
        substitute.getIntent().getExtras()?.getString("monthCardId", substitute.monthCardId) ?: substitute.monthCardId
    substitute.payType = substitute.getIntent().getExtras()?.getString("payType", substitute.payType) ?: substitute.payType

  }
}
