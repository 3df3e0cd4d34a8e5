/*
 * Turns a Base64 string into a Bitmap, returning null whenever decoding throws.
 */
package com.belberio.lib.common.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.blankj.utilcode.util.EncodeUtils

object BitmapDecoder {

    /**
     * 解码bitmap
     */
    fun decodeBitmap(data: String): Bitmap? {
        // BitmapFactory already returns null for bytes that are not a decodable image.
        return runCatching {
            val url = EncodeUtils.base64Decode(data)
            BitmapFactory.decodeByteArray(url ,0,url.size)
        }.getOrNull()
    }
}
