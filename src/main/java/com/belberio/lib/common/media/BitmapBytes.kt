/*
 * Encodes a bitmap as JPEG at quality 50 (of 100) and returns the bytes.
 */
package com.belberio.lib.common.media

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

fun Bitmap.toJpegBytes(): ByteArray {
    val baos = ByteArrayOutputStream()
    compress(Bitmap.CompressFormat.JPEG, 50, baos)
    return baos.toByteArray()
}
