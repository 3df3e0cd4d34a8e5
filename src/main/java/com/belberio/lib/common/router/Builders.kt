/*
 * Builds routing pieces for scheme URIs. One map picks a SchemeAction creator by URI scheme.
 * Another turns a URI into an ARouter Postcard by page type, except that mini program pages launch
 * WeChat directly. The String extensions make a SchemeRouterImpl. For paths that are not http(s),
 * the base URL comes from SchemeRouter.baseUrlProvider, and failures are reported through
 * onGlobalError.
 */
package com.belberio.lib.common.router

import android.net.Uri
import com.alibaba.android.arouter.facade.Postcard
import com.blankj.utilcode.util.Utils
import com.belberio.lib.utils.Logger
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import routing.RouterManager
import toast.ToastUtils
import wechat.WeChatUtils

/**
 * Built mutable but exposed as a read-only Map. Both custom schemes share one creator and both web
 * schemes share another, and an unknown scheme gives null on lookup.
 */
val schemeActionRegistry: Map<String, (Uri) -> SchemeAction> =
    mutableMapOf<String, (Uri) -> SchemeAction>().apply {
        val basicCreator = { uri: Uri ->
            BasicSchemeAction(uri)
        }
        put("evrotix", basicCreator)
        put("joywork", basicCreator)
        val httpCreator = { uri: Uri ->
            HttpSchemeAction(uri)
        }
        put("http", httpCreator)
        put("https", httpCreator)
    }

/**
 * Lazy, so RouterManager is first touched when a handler is looked up; a null result means there
 * is nothing to navigate.
 */
val pageHandler: Map<String, (Uri) -> Postcard?> by lazy {
    mutableMapOf<String, (Uri) -> Postcard?>().apply {
        // The route path comes from the URI itself, and the raw URI string travels along as
        // "original_uri".
        put("native_page") { uri ->
            RouterManager.getInstance().build(UriUtils.url(uri))
                .with(UriUtils.params(uri))
                .withString("original_uri", uri.toString())
        }
        // All H5 pages use the fixed webView route, with the target URL and title taken from the
        // URI.
        put("h5_page") { uri ->
            RouterManager.getInstance().build("/common/go/webView")
                .with(UriUtils.params(uri))
                .withString("original_uri", uri.toString())
                .withString("web_url", UriUtils.url(uri))
                .withString("title", UriUtils.title(uri))
        }
        put("applet_page") { uri ->
            Logger.info("pageHandler", "open miniAppPage uri:$uri")
            if (!WeChatUtils.isInstalled()) {
                ToastUtils.show("微信未安装！")
            } else {
                // 通过WXAPIFactory工厂，获取IWXAPI的实例
                val wxApi: IWXAPI =
                    WXAPIFactory.createWXAPI(Utils.getApp(), "YOUR_WX_APP_ID")

                val req = WXLaunchMiniProgram.Req()
                req.userName = UriUtils.userName(uri) // 小程序原始ID
                req.path = UriUtils.url(uri) // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
                req.miniprogramType = UriUtils.miniProgramType(uri)
                wxApi.sendReq(req)
            }
            // Returned in both branches because WeChat is launched here and no Postcard exists.
            null
        }
        // Unlike h5_page, the whole URI string becomes web_url and no parameters or original_uri
        // are added.
        put("http_web_page") { url ->
            RouterManager.getInstance().build("/common/go/webView")
                .withString("web_url", url.toString())
        }
    }
}

fun String.resolveScheme(): SchemeRouter {
    // The lowercased text is what goes to the provider. The original text, with its case kept, is
    // appended at the end.
    val path = this.lowercase()
    if (path.startsWith("https://") || path.startsWith("http://")) {
        return newSchemeRouter(this)
    }
    val onGlobalHttpBaseUrl = SchemeRouter.baseUrlProvider
    // With no provider, error 269 is raised and the router gets a null URI rather than a relative
    // path.
    if (onGlobalHttpBaseUrl == null) {
        SchemeRouter.onGlobalError.invoke(
            269,
            "缺少onGlobalHttpBaseUrl设置无法注入baseUrl.请在Application设置onGlobalHttpBaseUrl. path: $path",
            null
        )
        return newSchemeRouter(null)
    }
    val baseUrl = onGlobalHttpBaseUrl.invoke(path)
    if (baseUrl.isNullOrEmpty()) {
        SchemeRouter.onGlobalError.invoke(
            270,
            "onGlobalHttpBaseUrl返回空的baseUrl. path:$path",
            null
        )
        return newSchemeRouter(null)
    }
    // Plain concatenation: a base of "X" and a path of "/home" give "X/home", so any separator
    // must come from one of the two parts.
    return newSchemeRouter(baseUrl + this)
}

/**
 * Takes the text as is, with no base URL resolution.
 */
fun String?.createRouter(): SchemeRouter {
    return newSchemeRouter(this)
}

fun newSchemeRouter(schemeUri: String?): SchemeRouter {
    return SchemeRouterImpl(schemeUri)
}

fun createHandlerFactory(): HandlerFactory {
    return HandlerFactory()
}
