/*
 * Copies route extras into a WebViewWithFullScreenActivity's fields when ARouter injects it. The
 * three string fields keep their current values when the intent has no extras or lacks the key.
 */
package com.belberio.lib.common.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `WebViewWithFullScreenActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Passing null or an object of any other type makes this cast throw.
        val substitute = `object` as WebViewWithFullScreenActivity
        // The getString default is the field's own value, so an absent key leaves it unchanged.
        substitute.webUrl = if (substitute.intent.extras == null) substitute.webUrl else substitute.intent.extras!!.getString("web_url", substitute.webUrl)
        substitute.title = if (substitute.intent.extras == null) substitute.title else substitute.intent.extras!!.getString("title", substitute.title)
        substitute.accessToken = if (substitute.intent.extras == null) substitute.accessToken else substitute.intent.extras!!.getString("access_token", substitute.accessToken)
        // No extras check here: a missing appInfo extra sets the field to null.
        substitute.appInfo = substitute.intent.getSerializableExtra("appInfo") as HashMap<String, Any>?
    }
}
