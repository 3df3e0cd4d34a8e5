/*
 * The launch method's body is empty, so calling it does nothing.
 */
package com.belberio.lib.debug.crash

import android.content.Context

object CrashDetailLauncher {

    /**
     * 打开 crash 详情页面
     */
    fun launchCrashDetailPage(context: Context) {

    }
}
