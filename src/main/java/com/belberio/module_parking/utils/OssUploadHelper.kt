/*
 * Uploads a list of picked media items one at a time through a new OssHelper per item, and returns
 * the result strings in input order. The two overloads run the same steps: one takes a list that
 * may hold nulls, the other a non-null list. A failed upload adds an empty string. Each non-null
 * result is also kept in uploadedUrls under the item's b() value.
 */
package com.belberio.module_parking.utils

import android.net.Uri
import com.belberio.lib.image.oss.OssHelper
import com.luck.picture.lib.entity.LocalMedia
import urlutil.UrlUtils

class OssUploadHelper {
    /**
     * Keyed by the item's b() value, so a second upload with the same key overwrites the earlier
     * entry.
     */
    private val uploadedUrls: MutableMap<String, String> = mutableMapOf()

    suspend fun upload(localMedias: ArrayList<LocalMedia?>): List<String> {
        return buildList {
            localMedias.forEach {
                // A null entry adds nothing, so the result can be shorter than the input: [a,
                // null, b] gives two strings.
                it ?: return@forEach
                val key = it.b()
                val url = OssHelper().run {
                    var local: String? = null
                    // A value goes as a Uri only when UrlUtils.isUrl accepts it and both G() and
                    // F() are false; otherwise it goes as the local string with a null Uri.
                    val uri = if (UrlUtils.isUrl(it.b()) && !it.G() && !it.F()) {
                        Uri.parse(it.b())
                    } else {
                        local = it.b()
                        null
                    }
                    val url = upload(local, uri)
                    if (url != null) {
                        uploadedUrls[key] = url
                    }
                    url
                }
                // A null upload result still fills a slot as "", so each position matches a
                // non-null input.
                this.add(url ?: "")
            }
        }
    }

    /**
     * Every item here is non-null, so the result has exactly one entry per input item.
     */
    suspend fun upload(localMedias: List<LocalMedia>): List<String> {
        return buildList {
            localMedias.forEach {
                val key = it.b()
                val url = OssHelper().run {
                    var local: String? = null
                    val uri = if (UrlUtils.isUrl(it.b()) && !it.G() && !it.F()) {
                        Uri.parse(it.b())
                    } else {
                        local = it.b()
                        null
                    }
                    val url = upload(local, uri)
                    if (url != null) {
                        uploadedUrls[key] = url
                    }
                    url
                }
                this.add(url ?: "")
            }
        }
    }
}
