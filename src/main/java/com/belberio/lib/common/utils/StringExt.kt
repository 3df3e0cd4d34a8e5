/*
 * String helpers for media: guessing a MIME type from a URL, spotting a custom-scheme link and
 * building a LocalMedia entry.
 */
package com.belberio.lib.common.utils

import android.net.Uri
import com.belberio.lib.oss.OssService
import com.belberio.lib.utils.extensions.isWebUrl
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

val String?.orEmpty: String
    get() = (this ?: "")

/**
 * Checks run in order, so a video match wins over GIF or WebP. The PNG test ignores case, so
 * "a.PNG" gives PNG, and anything else falls back to JPEG.
 */
fun String.getMimeType(): String {
    return when {
        PictureMimeType.isUrlHasVideo(this) -> PictureMimeType.ofMP4()
        PictureMimeType.isUrlHasGif(this) -> PictureMimeType.ofGIF()
        PictureMimeType.isUrlHasWebp(this) -> PictureMimeType.ofWEBP()
        isPngUrl(this) -> PictureMimeType.ofPNG()
        else -> PictureMimeType.ofJPEG()
    }
}

fun String.isThirdAppUri(): Boolean {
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
 * Any string that is not a web URL is first presigned through OssService on the IO dispatcher.
 */
suspend fun String.toLocalMedia(): LocalMedia =
    if (isWebUrl()) LocalMedia.generateHttpAsLocalMedia(this, getMimeType())
    else withContext(Dispatchers.IO) {
        LocalMedia.generateHttpAsLocalMedia(OssService.getInstance().presignUrl(this@toLocalMedia), getMimeType())
    }
