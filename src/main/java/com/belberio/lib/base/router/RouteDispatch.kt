/*
 * Turns a validated SchemeAction into an ARouter navigation. The page handler, chosen by scheme or
 * by host, builds a Postcard; each payload function receives the jump URL and may add a string
 * extra; the caller may then edit the extras before navigating. navigate returns true only when
 * navigation yields null, and returns false for any other result or for a missing postcard.
 */
package com.belberio.lib.base.router

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.facade.template.IProvider

private val ALLOWED_HOSTS = arrayOf("")

fun String.isHostAllowed(): Boolean {
    ALLOWED_HOSTS.contains(this)
    return true
}

/**
 * 是否需要登录验证
 */
fun SchemeAction.needsLogin(): Boolean {
    // Login is needed only when needLogin is exactly "1" and the host is h5_page or native_page;
    // every other host never needs it.
    return uri.getQueryParameter("needLogin") == "1" && when (uri.host) {
        "h5_page", "native_page" -> true
        else -> false
    }
}

fun SchemeAction.navigate(
    payload: Map<String, (String) -> String?>,
    onBundle: ((Bundle) -> Unit)?,
    onError: (Int, String, Throwable?) -> Unit
): Boolean {
    // Plain http and https links all share the http_web_page handler, while other URIs pick their
    // handler by host.
    val key = if (uri.isHttpScheme()) "http_web_page" else uri.host
    val postcard = pageHandler[key]?.invoke(uri)
    // 如果不是小程序，找不到postcard就不能处理
    if (postcard == null && key != "applet_page") {
        // This error is reached only for keys other than applet_page. An applet_page URI with no
        // postcard skips the apply block and returns false without reporting.
        onError(264, "没有找到当前uri可处理的handler. $uri", null)
        return false
    }

    // http scheme 跳h5，jumpUrl是本身
    val jumpUrl = if (uri.isHttpScheme()) {
        uri.toString()
    } else {
        uri.getJumpUrl()
    }

    postcard?.apply {
        payload.forEach {
            try {
                // A payload function that returns null adds no extra. One that throws is reported
                // as 271, and the remaining payloads still run.
                it.value(jumpUrl.orEmpty())?.let { value ->
                    withString(it.key, value)
                }
            } catch (e: Exception) {
                onError(
                    271,
                    "获取payload出现异常: ${it.key} $uri",
                    e
                )
            }
        }
        onBundle?.invoke(this.extras)
        when (val r = navigation(
            null,
            object : NavigationCallback {
                override fun onFound(postcard: Postcard?) {}
                override fun onLost(postcard: Postcard?) {
                    onError(272, "打开Activity失败: $postcard", null)
                }

                override fun onArrival(postcard: Postcard?) {}
                override fun onInterrupt(postcard: Postcard?) {}
            }
        )) {
            is Fragment -> {
                onError(266, "获取 Fragment: ${r::class.java.simpleName}", null)
            }

            is IProvider -> {
                onError(267, "获取 Provider: ${r::class.java.simpleName}", null)
            }

            null -> {
                return true
            }

            else -> {
                onError(268, "获取: ${r::class.java.name}", null)
            }
        }
    }
    return false
}
