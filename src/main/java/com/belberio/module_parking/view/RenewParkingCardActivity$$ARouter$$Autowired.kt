package com.belberio.module_parking.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

import router.ArouterRouter

public class `RenewParkingCardActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  public override fun inject(target: Any) {
    serializationService = ArouterRouter.getInstance().navigation(SerializationService::class.java)
    val substitute: RenewParkingCardActivity = target as RenewParkingCardActivity
    // Without extras, or without the "monthCardId" key, the field keeps its current value. It is
    // not reset to null.
    substitute.monthCardId = 
        if (substitute.getIntent().getExtras() == null) substitute.monthCardId else substitute.getIntent().getExtras().getString("monthCardId", substitute.monthCardId)

  }
}
