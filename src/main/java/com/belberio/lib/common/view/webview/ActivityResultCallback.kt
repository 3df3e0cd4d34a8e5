/*
 * Declares the callback through which an Activity's result reaches interested code.
 */
package com.belberio.lib.common.view.webview

import android.content.Intent

/**
 * Activity 结果回调
 */
interface ActivityResultCallback {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
