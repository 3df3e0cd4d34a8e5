/*
 * Copies the launching intent's extras into a PasswordForgetActivity's loginType, telephone and
 * areaCode fields when ARouter runs injection on it.
 */
package com.evrotix.login.view

import android.os.Bundle
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PasswordForgetActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute: PasswordForgetActivity = target as PasswordForgetActivity
        val extras_: Bundle? = substitute.intent.extras
        // Each field keeps its current value when there are no extras, the key is absent or the
        // stored value is null; areaCode is read from the key "area_code".
        substitute.loginType = extras_?.getString("loginType", substitute.loginType)
            ?: substitute.loginType
        substitute.telephone = extras_?.getString("telephone", substitute.telephone)
            ?: substitute.telephone
        substitute.areaCode = extras_?.getString("area_code", substitute.areaCode)
            ?: substitute.areaCode
    }
}
