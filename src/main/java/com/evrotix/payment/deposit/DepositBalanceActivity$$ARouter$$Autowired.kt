/*
 * Reads the serialized "pageContext" extra from a DepositBalanceActivity's launching intent and
 * assigns it to that activity's pageContext field.
 */
package com.evrotix.payment.deposit

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import java.util.HashMap

/**
 * Injects the @Autowired fields of DepositBalanceActivity from its intent extras.
 */
class `DepositBalanceActivity$$ARouter$$Autowired` : ISyringe {
  private var  serializationService: SerializationService? = null
  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as DepositBalanceActivity
    // A missing extra yields null. An extra of another type throws ClassCastException, because the
    // nullable cast only accepts null or a HashMap.
    substitute.pageContext = substitute.intent.getSerializableExtra("pageContext") as HashMap<String, Any>?
  }
}
