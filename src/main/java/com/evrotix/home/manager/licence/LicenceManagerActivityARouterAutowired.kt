/*
 * Fills LicenceManagerActivity's bizPermission and url fields from its launching intent when
 * ARouter.inject is called on it.
 */
package com.evrotix.home.manager.licence

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LicenceManagerActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException for any other object.
        val substitute: com.evrotix.home.manager.licence.LicenceManagerActivity = `object` as com.evrotix.home.manager.licence.LicenceManagerActivity
        // Left null when the extra is absent.
        substitute.bizPermission = substitute.intent.getSerializableExtra("bizPermission") as com.evrotix.home.api.bean.BizPermissionInfo?;
        // A missing url extra keeps the field's current value.
        substitute.url = substitute.intent.extras?.getString("url", substitute.url) ?: substitute.url
    }
}
