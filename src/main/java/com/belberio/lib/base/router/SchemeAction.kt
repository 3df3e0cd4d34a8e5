/*
 * Pairs a routed Uri with a check that reports failures through onError.
 */
package com.belberio.lib.base.router

import android.net.Uri

/**
 * scheme 路由行为接口
 */
interface SchemeAction {

    fun validate(onError: (Int, String, Throwable?) -> Unit): Boolean

    val uri: Uri
}
