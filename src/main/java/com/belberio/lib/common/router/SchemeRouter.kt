/*
 * Declares the router contract of error handler, creator registration and start, plus process-wide
 * hooks in the companion that every router shares. resolveScheme reads baseUrlProvider and reports
 * through onGlobalError, whose default ignores all errors.
 */
package com.belberio.lib.common.router

interface SchemeRouter {

    /** 设置错误处理，获取错误编码 code msg 及 throwable */
    fun setErrorHandler(onError: (code: Int, msg: String, t: Throwable?) -> Unit): SchemeRouter

    fun registerCreator(scheme: String, creator: (String) -> String): SchemeRouter

    /**
     * 启动跳转
     */
    fun start(): Boolean

    companion object {
        /**
         * 统一处理错误，对外部透明
         */
        var onGlobalError: (code: Int, msg: String, t: Throwable?) -> Unit =
            { _, _, _ -> }

        /**
         * 注册逻辑增强拦截器
         */
        var globalInterceptor: (() -> Boolean)? = null

        /**
         * 当路径不是http和https协议时 交付应用中获取baseUrl的函数
         */
        var baseUrlProvider: ((path: String) -> String)? = null
        /**
         * A two-level string-keyed map of text transforms, held in the companion so every router
         * sees the same entries.
         */
        val registry =
            mutableMapOf<String, MutableMap<String, (insideUri: String) -> String>>()
    }
}
