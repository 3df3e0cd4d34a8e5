/*
 * Resolves a scheme URI into an action and runs it. Callers chain setErrorHandler and
 * registerCreator, then call start. start checks the URI and builds the action from schemeCreators
 * by its scheme. It then merges the global registry entries with the local handlers, and either
 * executes the action at once or waits until login completes. Every failure goes through
 * reportError, which returns false.
 */
package com.belberio.lib.common.router

import android.net.Uri
import com.belberio.lib.utils.Logger

class SchemeRouterImpl(private val schemeUri: String?) :
    SchemeRouter {
    private val handlers: MutableMap<String, PropertyFun> = mutableMapOf()
    /**
     * Starts as the global handler read at construction; setErrorHandler replaces it for this
     * router only.
     */
    private var errorCallback: ErrorCallback? = SchemeRouter.onGlobalError


    init {
        Logger.b("SchemeRouter", "handle Scheme = $schemeUri")
    }

    override fun setErrorHandler(call: ErrorCallback): SchemeRouter {
        errorCallback = call
        return this
    }

    override fun registerCreator(key: String, value: PropertyFun): SchemeRouter {
        handlers[key] = value
        return this
    }

    /**
     * Always returns false, so failure branches in start can return its result directly; a
     * throwable's message is appended after a space.
     */
    private fun reportError(code: Int, msg: String, e: Throwable? = null): Boolean {
        val callback = errorCallback
        if (callback != null) {
            var message = msg
            if (e != null) {
                message += " ${e.message}"
            }
            callback.invoke(code, message, e)
        }
        return false
    }


    override fun start(): Boolean {
        if (schemeUri.isNullOrEmpty()) {
            return reportError(256, "schemeRouter uri路由为空.")
        }
        // 解析 scheme
        val uri: Uri = Uri.parse(schemeUri)
        try {
            val scheme: String? = uri.scheme
            if (scheme.isNullOrEmpty()) {
                return reportError(257, "scheme为空.")
            }

            // 创建Action
            val action = schemeCreators[scheme]?.invoke(uri)
            if (action == null) {
                return reportError(
                    258,
                    "没有找到处理当前scheme的action。scheme: $scheme."
                )
            }
            if (!action.canHandle(errorCallback)) {
                return false
            }
            // Registry entries for the scheme go in first, so a local handler with the same key
            // overwrites the global one.
            val payLoad = mutableMapOf<String, PropertyFun>()
            SchemeRouter.registry[uri.scheme]?.let {
                payLoad.putAll(it)
            }
            payLoad.putAll(handlers)
            if (!action.needsLogin(SchemeRouter.globalInterceptor)) {
                // 不需要登录，直接执行
                return action.execute(payLoad, errorCallback)
            } else {
                action.loginInterceptor().afterLogin {
                    Logger.b("SchemeRouter", "登录成功，开始路由uri $schemeUri")
                    action.execute(payLoad, errorCallback)
                }
                // Returns true because execution is deferred until login; its later result is not
                // reported back.
                return true
            }
        } catch (e: Exception) {
            return reportError(4095, "异常:", e)
        }

    }
}
