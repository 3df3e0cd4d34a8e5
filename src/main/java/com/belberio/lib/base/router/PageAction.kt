/*
 * Validates page-style router URIs: the host must be one of three supported page types, and each
 * type then needs its own query parameters. For h5_page, the jump_url is parsed and checked again
 * by the action the registry builds for its scheme, so the page is accepted only if that nested
 * check also passes.
 */
package com.belberio.lib.base.router

import android.net.Uri

class PageAction(override val uri: Uri) : SchemeAction {
    override fun validate(onError: (Int, String, Throwable?) -> Unit): Boolean {
        if (uri.host.isNullOrEmpty()) {
            onError(262, "host is empty: ${uri.host}", null)
            return false
        }
        uri.host!!.let { host ->
            SUPPORTED_HOSTS.let { hosts ->
                if (!hosts.contains(host.lowercase())) {
                    onError(
                        259,
                        "不支持当前host: $host, 必须是$hosts",
                        null
                    )
                    return false
                }
            }
            if (!uri.hasQueryParam("jump_url")) {
                if (host != "applet_page") {
                    onError(260, "jump_url参数不存在，请添加jump_url", null)
                    return false
                }
            }
            if (host == "applet_page") {
                if (!uri.hasQueryParam("id")) {
                    onError(261, "缺少小程序ID参数", null)
                    return false
                }
            }
            // h5路由多一层验证
            if (host == "h5_page") {
                val jumpUrl = uri.getJumpUrl()
                try {
                    val uri = Uri.parse(jumpUrl)
                    // If no action is registered for the jump_url scheme, the ?. chain yields null
                    // and validation returns false without any onError call.
                    return schemeActionRegistry[uri.scheme]?.invoke(uri)?.validate(onError) == true
                } catch (e: Exception) {
                    onError(
                        265,
                        "jump_url解析异常. $jumpUrl ${e.message}",
                        e
                    )
                }
            }
            return true
        }
    }

    companion object {
        val SUPPORTED_HOSTS = arrayOf("native_page", "h5_page", "applet_page")
    }
}
