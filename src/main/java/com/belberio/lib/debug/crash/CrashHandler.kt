/*
 * Bundles crash details as ErrorInfo with a type code, error type, message and stack, while
 * handleCrash's empty body takes no action.
 */
package com.belberio.lib.debug.crash

import android.content.Context

class CrashHandler(private val context: Context) {

    fun handleCrash(error: ErrorInfo) {

    }

    data class ErrorInfo(
        val crashType: Int,
        val errorType: String,
        val errorMessage: String,
        val errorStack: String,
    )
}
