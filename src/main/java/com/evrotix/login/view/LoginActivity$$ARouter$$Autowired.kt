/*
 * Copies the loginType and union_id launch extras into a LoginActivity, with the key union_id
 * landing in unionId.
 */
package com.evrotix.login.view

import android.os.Bundle
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Copies launch extras into the activity's Autowired fields. A missing key keeps the field's
 * current value.
 */
class `LoginActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`target`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: LoginActivity = target as LoginActivity
        // Extras are null when the intent was started without any, and each field then keeps its
        // current value.
        val extras: Bundle? = substitute.getIntent().getExtras()
        // Bundle.getString returns the given default when the key is missing or maps to null, so
        // an absent extra never clears the field.
        substitute.loginType = if (extras == null) substitute.loginType else extras.getString("loginType", substitute.loginType)
        substitute.unionId = if (extras == null) substitute.unionId else extras.getString("union_id", substitute.unionId)
    }
}
