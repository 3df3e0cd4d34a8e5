/*
 * Uploads each selected media item through OssHelper and returns the URLs in input order, with an
 * empty string for a failed upload. Successful URLs are recorded by path in keyUrlMap, which is
 * kept across calls on the same instance.
 */
package com.belberio.evrotix.work_order.utils

import android.net.Uri
import androidx.core.net.toUri
import com.belberio.lib.image.oss.OssHelper
import com.luck.picture.lib.entity.LocalMedia
import media.MediaPathUtils

internal class OssUploadHelper {

  private val keyUrlMap = mutableMapOf<String, String>()

  suspend fun upload(localMedias: List<LocalMedia>): List<String> {
    return localMedias.map { localMedia ->
      val key = localMedia.b()
      val oldUrl = keyUrlMap[key]

      var url: String? = null
      var localUri: Uri? = null
      // Uri-style paths are sent as a local Uri only when G() and F() are both false; every other
      // item passes its path as url.
      if (MediaPathUtils.isUriPath(localMedia.b()) && !localMedia.G() && !localMedia.F()) {
        localUri = localMedia.b().toUri()
      } else {
        url = localMedia.b()
      }

      val ossUrl = OssHelper().upload(url = url, localUri = localUri)
      return@map if (ossUrl != null) {
        keyUrlMap[key] = ossUrl
        ossUrl
      } else {
        ""
      }
    }
  }
}
