/*
 * Sets up routing tables and entry points: schemeActionRegistry picks a SchemeAction creator by
 * URI scheme, and pageHandler turns a page type into an ARouter Postcard carrying the URI's bundle
 * and original string. String helpers build a SchemeRouter, resolving bare paths against the
 * global base URL and reporting failures through SchemeRouter.onGlobalError.
 */
package com.belberio.lib.base.router

import android.net.Uri
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

private const val jumpUrlKey = "jump_url"

/**
 * Custom schemes share the PageAction creator, while http and https share the HostAction creator.
 */
@Suppress("MemberVisibilityCanBePrivate")
val schemeActionRegistry: Map<String, (Uri) -> SchemeAction> = run {
    val basicCreator: (Uri) -> SchemeAction = { uri -> PageAction(uri) }
    val httpCreator: (Uri) -> SchemeAction = { uri -> HostAction(uri) }
    mapOf(
        "evrotix" to basicCreator,
        "joywork" to basicCreator,
        "cpms" to basicCreator,

        "http" to httpCreator,
        "https" to httpCreator
    )
}

/**
 * Keyed by page type; registerPageHandler can add or replace entries after first use.
 */
val pageHandler: MutableMap<String, (Uri) -> Postcard?> by lazy {
    mutableMapOf<String, (Uri) -> Postcard?>().apply {
        put("native_page") { uri ->
            ARouter.getInstance().build(uri.getJumpUrl()).with(uri.toBundle()).withString(
                "original_uri", uri.toString()
            )
        }
        put("h5_page") { uri ->
            val bundle = uri.toBundle()
            // A missing fullscreen value becomes the string "null", so only an explicit 1 selects
            // the fullscreen web view.
            val ifFullscreen = bundle["fullscreen"].toString() == "1"
            val path = if (ifFullscreen) {
                "/common/go/webView_with_full_screen"
            } else {
                "/common/go/webView"
            }
            ARouter.getInstance().build(path).with(bundle).withString(
                "original_uri", uri.toString()
            ).withString("web_url", uri.getQueryParameter(jumpUrlKey))
                .withString("title", uri.getTitle())
        }
        put("http_web_page") { url ->
            ARouter.getInstance().build("/common/go/webView").withString(
                "web_url", url.toString()
            )
        }
    }
}

// <editor-fold desc="schemeKit extension">

/**
 * 注册内部页面
 */
@Suppress("unused")
fun SchemeRouter.Companion.registerPageHandler(page: String, handler: (Uri) -> Postcard?) {
    pageHandler[page] = handler
}

/**
 * 使用path解析SchemeRouter
 */
fun String.resolveSchemeRouter(): SchemeRouter {
    // Only the prefix check is lowercased; the router receives the original string.
    val lower = this.lowercase()
    return when {
        // 完整url
        lower.startsWith("https://") || lower.startsWith("http://") -> {
            return createSchemeRouter(this)
        }
        else -> {
            // 获取baseUrl解析器
            SchemeRouter.onGlobalHttpBaseUrl?.let {
                // A bare path is appended to the base URL; an empty base reports code 270 and a
                // missing callback code 269, both yielding a router over an empty string.
                it.invoke(this).takeIf { url -> url.isNotEmpty() }?.let { url ->
                    createSchemeRouter(url + this)
                } ?: run {
                    SchemeRouter.onGlobalError(
                        270, "onGlobalHttpBaseUrl返回空的baseUrl. path:$this", null
                    )
                    createSchemeRouter(null)
                }
            } ?: run {
                SchemeRouter.onGlobalError(
                    269,
                    "缺少onGlobalHttpBaseUrl设置无法注入baseUrl." + "请在Application设置onGlobalHttpBaseUrl. path: $this",
                    null
                )
                createSchemeRouter(null)
            }
        }
    }
}

/**
 * url 转 schemeRouter
 */
fun String?.toSchemeRouter() = createSchemeRouter(this)

/**
 * Leading and trailing whitespace is trimmed, and null becomes an empty string.
 */
@Suppress("MemberVisibilityCanBePrivate")
fun createSchemeRouter(schemeUri: String?): SchemeRouter = SchemeRouterImpl(schemeUri?.trim().orEmpty())

/**
 * 创建新的路由build
 */
fun newRouterBuilder() = RouterBuilder()

// </editor-fold>
