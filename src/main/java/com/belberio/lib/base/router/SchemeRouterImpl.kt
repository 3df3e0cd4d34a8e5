/*
 * Routes one scheme URI string. start parses it, builds the action registered for its scheme,
 * validates it and merges the global and per-router payload functions. It then navigates either
 * directly or after the login interceptor and the fallback or route handler approve. Calls to
 * onError, withParam and onBundle must come before start, because start reads the fields they set.
 * Every failure goes to the error callback, which defaults to SchemeRouter.onGlobalError.
 */
package com.belberio.lib.base.router

import android.net.Uri
import android.os.Bundle
import com.belberio.lib.utils.Logger

internal class SchemeRouterImpl(private val schemeUri: String) : SchemeRouter {

    private var errorCallback: (Int, String, Throwable?) -> Unit = SchemeRouter.onGlobalError
    private var bundleCallback: ((Bundle) -> Unit)? = null
    private val payloads = mutableMapOf<String, (String) -> String?>()

    init {
        Logger.e("SchemeRouter", "handle Scheme = $schemeUri")
    }

    override fun onError(error: (Int, String, Throwable?) -> Unit): SchemeRouter {
        errorCallback = error
        return this
    }

    /**
     * 对需要前置路由的参数，拼接到最终路由上
     */
    override fun withParam(key: String, value: (String) -> String): SchemeRouter {
        payloads[key] = value
        return this
    }

    override fun onBundle(value: (Bundle) -> Unit): SchemeRouter {
        bundleCallback = value
        return this
    }

    /**
     * Appends the cause's message to msg when there is a throwable. It always returns false, so
     * callers can return its result directly.
     */
    private fun reportError(code: Int, msg: String, throwable: Throwable? = null): Boolean {
        errorCallback.invoke(
            code,
            if (throwable != null) {
                msg + " ${throwable.message}"
            } else {
                msg
            },
            throwable
        )
        return false
    }

    override fun start(): Boolean {
        if (schemeUri.isEmpty()) {
            return reportError(
                256,
                "schemeRouter uri路由为空."
            )
        }
        val uri = Uri.parse(schemeUri)
        return try {
            uri.scheme?.let { scheme ->
                if (scheme.isNotEmpty()) {

                    // Looks up the factory registered for this scheme and builds the action for
                    // uri; an unknown scheme is reported as 258.
                    val action = schemeActionRegistry[scheme]?.invoke(uri)
                    if (action == null) {
                        reportError(258, "没有找到处理当前scheme的action。scheme: $scheme.")
                        return false
                    }

                    if (!action.validate(errorCallback)) return false

                    // Per-router payloads are put after the scheme-wide transforms, so a withParam
                    // key replaces a global transform with the same key.
                    val payloads = mutableMapOf<String, (String) -> String?>().apply {
                        SchemeRouter.paramTransforms[uri.scheme]?.let {
                            putAll(it)
                        }
                        putAll(this@SchemeRouterImpl.payloads)
                    }

                    // When login is needed and an interceptor is set, start returns true as soon
                    // as the interceptor is invoked. Navigation happens later, inside the
                    // interceptor's callback, only on a true result, and then only if the fallback
                    // handler, when present, also reports true. Without an interceptor, start
                    // navigates at once and returns navigate's result.
                    if (action.needsLogin()) {
                        SchemeRouter.interceptor?.let { interceptor ->
                            interceptor.invoke { result ->
                                if (result) {
                                    Logger.e("SchemeRouter", "登录回调，结果 $result, 当前路由uri $schemeUri")
                                    SchemeRouter.fallbackHandler?.let { handler ->
                                        handler(uri, scheme, action) { r ->
                                            Logger.e(
                                                "SchemeRouter",
                                                "其他状态处理回调，结果 $r, 当前路由uri $schemeUri"
                                            )
                                            if (r) action.navigate(
                                                payloads,
                                                bundleCallback,
                                                errorCallback
                                            )
                                        }
                                    } ?: action.navigate(
                                        payloads,
                                        bundleCallback,
                                        errorCallback
                                    )
                                }
                            }
                        } ?: return action.navigate(payloads, bundleCallback, errorCallback)
                    } else {
                        // When a routeHandler is set, start returns false at once and leaves
                        // navigation to that handler's callback, which navigates only on true.
                        // Without one, start returns navigate's result.
                        return SchemeRouter.routeHandler?.let { routeHandler ->
                            routeHandler(uri, scheme, action) { r ->
                                Logger.e(
                                    "SchemeRouter",
                                    "其他状态处理回调，结果 $r, 当前路由uri $schemeUri"
                                )
                                if (r) action.navigate(payloads, bundleCallback, errorCallback)
                            }
                            false
                        } ?: action.navigate(payloads, bundleCallback, errorCallback)
                    }
                    // Reached only by the interceptor path, this true means routing was handed
                    // off, not that a page opened.
                    true
                } else {
                    return reportError(257, "scheme为空.")
                }
            } ?: return reportError(257, "scheme为空.")
        } catch (e: Exception) {
            // Any exception thrown synchronously, including from validate or navigate, is reported
            // as 4095 with its message appended, and start returns false.
            reportError(4095, "异常:", e)
        }
    }
}
