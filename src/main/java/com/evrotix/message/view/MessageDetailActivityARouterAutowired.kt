/*
 * Copies the "msgId" intent extra into a MessageDetailActivity. inject casts its target to that
 * class, so any other target throws ClassCastException.
 */
package com.evrotix.message.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MessageDetailActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as MessageDetailActivity
    val extras = substitute.intent.extras
    // When there are no extras or no msgId key, the current value is kept.
    substitute.msgId = if (extras == null) substitute.msgId else extras.getString("msgId", substitute.msgId)
  }
}
