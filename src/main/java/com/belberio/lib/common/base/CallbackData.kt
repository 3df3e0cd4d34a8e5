/*
 * Bundles request code, result code and an optional result Intent as one value.
 */
package com.belberio.lib.common.base

import android.content.Intent

data class CallbackData(
    val requestCode: Int,
    val resultCode: Int,
    val data: Intent?
)
