/*
 * Copies the route's intent extras into a WebViewActivity's public fields, one field per routed
 * name. Every string field keeps its current value when the intent has no extras bundle or lacks
 * that key. appInfo instead always takes the "appInfo" serializable extra, which is null when
 * absent.
 */
package com.belberio.lib.common.view.webview

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `WebViewActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        // A target that is not a WebViewActivity makes this cast throw.
        val substitute = target as WebViewActivity
        // For example, extras without "web_url" leave webUrl unchanged, because getString returns
        // the passed default.
        substitute.webUrl =
            if (null == substitute.intent.extras) substitute.webUrl else substitute.intent.extras?.getString(
                "web_url",
                substitute.webUrl
            )
        substitute.title =
            if (null == substitute.intent.extras) substitute.title else substitute.intent.extras?.getString(
                "title",
                substitute.title
            )
        substitute.accessToken =
            if (null == substitute.intent.extras) substitute.accessToken else substitute.intent.extras?.getString(
                "access_token",
                substitute.accessToken
            )
        substitute.msgType =
            if (null == substitute.intent.extras) substitute.msgType else substitute.intent.extras?.getString(
                "msgType",
                substitute.msgType
            )
        substitute.bizId =
            if (null == substitute.intent.extras) substitute.bizId else substitute.intent.extras?.getString(
                "bizId",
                substitute.bizId
            )
        // This field is assigned even when the extra is missing, which replaces any earlier value
        // with null. The cast to a map is not checked against the actual entry types.
        substitute.appInfo =
            substitute.intent.getSerializableExtra("appInfo") as HashMap<String, Any?>?
        substitute.activityId =
            if (null == substitute.intent.extras) substitute.activityId else substitute.intent.extras?.getString(
                "activityId",
                substitute.activityId
            )
        substitute.activityType =
            if (null == substitute.intent.extras) substitute.activityType else substitute.intent.extras?.getString(
                "activityType",
                substitute.activityType
            )
        substitute.orgId =
            if (null == substitute.intent.extras) substitute.orgId else substitute.intent.extras?.getString(
                "orgId",
                substitute.orgId
            )
    }
}
