/*
 * Copies four launch extras into a VerificationCodeActivity. The keys differ from the field names
 * for scene (to), areaCode (area_code) and unionId (union_id), so senders must use these keys.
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
class `VerificationCodeActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`target`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws for null or for any other target type.
        val substitute: VerificationCodeActivity = target as VerificationCodeActivity
        val extras: Bundle? = substitute.getIntent().getExtras()
        // Each line keeps the field's current value when there are no extras or when the key is
        // missing or null.
        substitute.telephone = if (extras == null) substitute.telephone else extras.getString("telephone", substitute.telephone)
        substitute.scene = if (extras == null) substitute.scene else extras.getString("to", substitute.scene)
        substitute.areaCode = if (extras == null) substitute.areaCode else extras.getString("area_code", substitute.areaCode)
        substitute.unionId = if (extras == null) substitute.unionId else extras.getString("union_id", substitute.unionId)
    }
}
