/*
 * Copies the "communityId" extra from a PaymentRecordActivity's launching intent into its
 * communityId field. The field keeps its prior value when the intent has no extras, or when the
 * key is absent or null. A target of any other type makes the cast throw.
 */
package com.evrotix.payment.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 为 PaymentRecordActivity 注入路由参数 */
public class `PaymentRecordActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  @Suppress("WARNINGS")
  override fun inject(target: Any) {
    serializationService =
        ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute: PaymentRecordActivity = target as PaymentRecordActivity
    val extras = substitute.intent.extras
    substitute.communityId = if (extras == null) substitute.communityId else extras.getString("communityId", substitute.communityId)
  }
}
