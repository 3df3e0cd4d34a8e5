/*
 * Copies intent extras into the routed Activity's annotated fields. Each string field keeps its
 * current value when there are no extras or its key is absent. appInfo, by contrast, is always
 * replaced by the serializable extra and becomes null when that extra is missing.
 */
package com.belberio.lib.common.view.webview

import android.os.Bundle
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `WebViewWithFullScreenActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(t: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException if given any other object.
        val webViewWithFullScreenActivity = t as WebViewWithFullScreenActivity
        val extras: Bundle? = webViewWithFullScreenActivity.intent.extras
        // Example: extras present without web_url leave webUrl unchanged.
        webViewWithFullScreenActivity.webUrl = if ((extras == null)) webViewWithFullScreenActivity.webUrl else extras.getString("web_url") ?: webViewWithFullScreenActivity.webUrl
        webViewWithFullScreenActivity.title = if ((extras == null)) webViewWithFullScreenActivity.title else extras.getString("title") ?: webViewWithFullScreenActivity.title
        webViewWithFullScreenActivity.accessToken = if ((extras == null)) webViewWithFullScreenActivity.accessToken else extras.getString("access_token") ?: webViewWithFullScreenActivity.accessToken
        webViewWithFullScreenActivity.appInfo = webViewWithFullScreenActivity.intent.getSerializableExtra("appInfo") as HashMap<String, Any?>?
    }
}
