package com.belberio.lib.common.utils

import android.net.Uri
import com.belberio.lib.image.oss.OssService
import com.belberio.lib.utils.extensions.isWebUrl
import com.luck.picture.lib.entity.LocalMedia
import mime.FileTypes
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

val String?.orEmpty: String
    get() = (this ?: "")

fun String.getMimeType(): String {
    // Order matters: MP4, GIF and WebP checks win over the ".png" suffix, and anything unmatched
    // is labelled JPEG.
    return when {
        FileTypes.isMp4(this) -> FileTypes.ofMP4()
        FileTypes.isGif(this) -> FileTypes.ofGIF()
        FileTypes.isWebp(this) -> FileTypes.ofWEBP()
        isPngUrl(this) -> FileTypes.ofPNG()
        else -> FileTypes.ofJPEG()
    }
}

fun String.isThirdAppUri(): Boolean {
    // A parse failure yields false instead of throwing.
    return try {
        val uri = Uri.parse(this)
        uri.scheme == "evrotix" && uri.host == "third_app"
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

fun isPngUrl(url: String): Boolean {
    return url.lowercase(Locale.getDefault()).endsWith(".png")
}

/**
 * Web URLs are used as is; other values are resolved through OssService on the IO dispatcher.
 */
suspend fun String.toLocalMedia(): LocalMedia =
    if (isWebUrl(this)) LocalMedia.a(this, getMimeType())
    else withContext(Dispatchers.IO) {
        LocalMedia.a(OssService.getInstance().resolveUrl(this@toLocalMedia), getMimeType())
    }
