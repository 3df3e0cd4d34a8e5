/*
 * Provides a scheme action auth check and the router init module factory.
 */
package com.belberio.lib.common.router

import application.AppInitializer
import com.belberio.lib.base.router.SchemeAction

fun SchemeAction.isAuthRequired(): Boolean {
    // Both conditions are needed: needAuth=1 and an h5_page or native_page host.
    return uri.getQueryParameter("needAuth") == "1" && (uri.host == "h5_page" || uri.host == "native_page")
}

/**
 * 构造一个初始化模块
 */
fun createInitModule(): AppInitializer {
    return SchemeRouterInitModule()
}
