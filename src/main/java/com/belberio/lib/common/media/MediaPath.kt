/*
 * Helpers that sort media path strings by type, turn them into PictureSelector LocalMedia entries,
 * and run a guarded Glide image load. createLocalMedia checks for a web URL first, then a joy or
 * mix path (presigned through OssService), then a content uri, and otherwise uses the string as it
 * is. Each branch gets its MIME type from getMimeType.
 */
package com.belberio.lib.common.media

import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.blankj.utilcode.util.UriUtils
import com.bumptech.glide.Glide
import com.belberio.lib.oss.OssService
import com.belberio.lib.utils.extensions.isWebUrl
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.config.PictureMimeType
import checker.ContextChecker
import java.util.Locale

/**
 * 图片类型
 * @receiver String
 * @return String?
 */
fun String.getMimeType(): String? {
    // The first matching branch wins, and null means unknown; for example photo.PNG, if no earlier
    // check matches, reaches isPngFile, is lowercased to photo.png and yields ofPNG.
    return when {
        PictureMimeType.isJPEG(this) || PictureMimeType.isJPG(this) -> PictureMimeType.ofJPEG()

        PictureMimeType.isUrlHasGif(this) -> PictureMimeType.ofGIF()

        PictureMimeType.isUrlHasWebp(this) -> PictureMimeType.ofWEBP()

        PictureMimeType.isUrlHasVideo(this) -> PictureMimeType.ofMP4()

        isPngFile(this) -> PictureMimeType.ofPNG()

        else -> null
    }
}

fun String.isUriPath(): Boolean {
    return PictureMimeType.isContent(this)
}

fun String.isJoyOrMixPath(): Boolean {
    // Case-sensitive substring test anywhere in the string, so images/mixer/a.jpg also counts
    // while MIX does not.
    return contains("joy") || contains("mix")
}

/**
 * 判断是否是 .png、.PNG、.pNg 等类型的后缀名
 * @receiver String
 * @return Boolean
 */
fun isPngFile(url: String): Boolean {
    return url.lowercase(Locale.getDefault()).endsWith(".png")
}

/**
 * 是否是mp4视频
 * @receiver LocalMedia
 * @return Boolean
 */
fun LocalMedia.isMp4Media(): Boolean {
    return mimeType == "video/mp4"
}

fun String.isVideoPath(): Boolean {
    return PictureMimeType.isUrlHasVideo(this)
}

fun loadImageInto(imageView: ImageView, s: String?, drawable: Drawable?) {
    // Returns without loading when ContextChecker.isValid rejects the view's context.
    if (!ContextChecker.isValid(imageView.context)) {
        return
    }
    Glide.with(imageView.context).load(s).placeholder(drawable)
        .into(imageView)
}

fun String.createLocalMedia(): LocalMedia {
    return when {
        // Web URLs are tested first, so a web URL that contains joy or mix is used as it is and is
        // not presigned.
        this.isWebUrl() -> {
            LocalMedia.generateLocalMedia(this, this.getMimeType())
        }

        this.isJoyOrMixPath() -> {
            // The MIME type comes from the original path, not from the presigned URL.
            LocalMedia.generateLocalMedia(OssService.getInstance().presignUrl(this), this.getMimeType())
        }

        this.isUriPath() -> {
            // The MIME type comes from the resolved file's absolute path, or from the uri string when
            // it cannot be resolved. The uri string is kept as the media path.
            val file = UriUtils.uri2File(Uri.parse(this))
            LocalMedia.generateLocalMedia(this, (file?.absolutePath ?: this).getMimeType()).also {
                if (file != null) it.realPath = file.absolutePath
            }
        }
        else -> {
            LocalMedia.generateLocalMedia(this, this.getMimeType())
        }
    }
}
