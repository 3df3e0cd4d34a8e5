/*
 * Declares a chainable router: onError, withParam and onBundle each return the router, and start
 * begins routing and returns a Boolean. The companion holds process-wide hooks and tables read by
 * internal code.
 */
package com.belberio.lib.base.router

import android.net.Uri
import android.os.Bundle

interface SchemeRouter {

    fun onError(handler: (code: Int, msg: String, throwable: Throwable?) -> Unit): SchemeRouter

    /**
     * 添加参数
     */
    fun withParam(key: String, transform: (String) -> String): SchemeRouter

    /**
     * 添加参数
     */
    fun onBundle(handler: (Bundle) -> Unit): SchemeRouter

    /**
     * 开始路由
     */
    fun start(): Boolean

    companion object {

        internal var interceptor: ((next: (Boolean) -> Unit) -> Unit)? = null
        internal var routeHandler: ((Uri, String, SchemeAction, (Boolean) -> Unit) -> Unit)? = null
        internal var fallbackHandler: ((Uri, String, SchemeAction, (Boolean) -> Unit) -> Unit)? = null
        internal var onGlobalHttpBaseUrl: ((String) -> String)? = null
        internal val paramTransforms = mutableMapOf<String, MutableMap<String, (String) -> String?>>()
        /**
         * Defaults to a no-op; resolveSchemeRouter reports codes 269 and 270 through it.
         */
        var onGlobalError: (code: Int, msg: String, throwable: Throwable?) -> Unit = { _, _, _ -> }

    }

}
