/*
 * Uploads local media and files to object storage through OssService and returns the remote path.
 * Each upload wraps the callback-based OssService.upload in suspendCoroutine, so the coroutine
 * resumes with the path from onSuccess2 or throws from onFailure2. Object names start with a
 * random 8-hex-character id and a dash, so uploading the same file again gives it a new name.
 */
package com.belberio.lib.image.oss

import android.net.Uri
import com.alibaba.sdk.android.oss.common.OSSLog
import com.belberio.lib.oss.OssService
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class OssHelper {
    /**
     * Maps a local media path to the remote path returned for it; filled by uploadMedias.
     */
    private val uploadedUrls = mutableMapOf<String, String>()

    private fun shortUuid(): String {
        val u = UUID.randomUUID()
        return u.toString().split("-").getOrNull(0) ?: ""
    }

    /**
     * The object name is the short id plus the file name from path, or from the URI's last segment
     * when path is null, e.g. /sdcard/a.jpg becomes xxxxxxxx-a.jpg.
     */
    suspend fun uploadMedia(path: String?, uri: Uri?): String? =
        suspendCoroutine { cont ->
            val name = shortUuid() + "-" + File(path ?: uri?.lastPathSegment.orEmpty()).name
            OSSLog.logDebug("OssHelper", "upload $name")
            OssService.getInstance().upload(name, path, uri, UploadCallback(cont))
        }

    // Uploads every media and collects the non-empty remote URLs.
    suspend fun uploadMedias(localMedias: List<LocalMedia>): List<String> {
        val result = mutableListOf<String>()
        localMedias.forEach {
            val path = it.availablePath
            val item = if (PictureMimeType.isContent(path) && !it.isCompressed && !it.isCut) {
                OssHelper().uploadMedia(null, Uri.parse(path))
            } else {
                OssHelper().uploadMedia(path, null)
            }
            val url = if (item != null) {
                uploadedUrls[path] = item
                item
            } else {
                ""
            }
            if (url.isNotEmpty()) {
                result.add(url)
            }
        }
        return result
    }

    /**
     * With ossPath avatars and ossPrefix u1, /x/pic.png becomes avatars/u1-xxxxxxxx-pic.png; a
     * null ossPath or ossPrefix is left out along with its separator.
     */
    suspend fun uploadFile(filePath: String, ossPath: String? = null, ossPrefix: String? = null): String? =
        suspendCoroutine { cont ->
            val name = "${ossPath?.let { "$it/" } ?: ""}${ossPrefix?.let { "$it-" } ?: ""}${shortUuid()}-${File(filePath).name}"
            OSSLog.logDebug("OssHelper", "uploadFile $name")
            OssService.getInstance().upload(name, filePath, null, FileUploadCallback(cont))
        }

    class UploadCallback(private val cont: Continuation<String?>) : OssService.UploadCallback {
        override fun onSuccess2(path: String?) {
            cont.resume(path)
        }

        override fun onProgress(progress: Int) {

        }

        override fun onFailure2(code: Int, message: String?) {
            cont.resumeWithException(Exception("$message[$code]"))
        }

    }

    class FileUploadCallback(private val cont: Continuation<String?>) : OssService.UploadCallback {
        override fun onSuccess2(path: String?) {
            cont.resume(path)
        }

        override fun onProgress(progress: Int) {

        }

        override fun onFailure2(code: Int, message: String?) {
            cont.resumeWithException(Exception("$message[$code]"))
        }

    }
}
