/*
 * Copies the page_from, telephone, verify_code and area_code extras from the activity's intent
 * into its matching fields. A field keeps its current value when the extras bundle is null or
 * lacks the key.
 */
package com.evrotix.login.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injects the @Autowired intent extras into [PasswordInputActivity].
 */
class `PasswordInputActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // Any target other than PasswordInputActivity makes this cast throw ClassCastException.
    val substitute = target as PasswordInputActivity
    // The getString default covers a missing key, and the elvis covers a null extras bundle.
    substitute.pageFrom = substitute.intent.extras?.getString("page_from", substitute.pageFrom)
      ?: substitute.pageFrom
    substitute.telephone = substitute.intent.extras?.getString("telephone", substitute.telephone)
      ?: substitute.telephone
    substitute.verifyCode = substitute.intent.extras?.getString("verify_code", substitute.verifyCode)
      ?: substitute.verifyCode
    substitute.areaCode = substitute.intent.extras?.getString("area_code", substitute.areaCode)
      ?: substitute.areaCode
  }
}
