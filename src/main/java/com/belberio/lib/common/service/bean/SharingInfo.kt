/*
 * Gson-mapped share description that toCommonShareInfo converts into a CommonShareInfo, filling
 * gaps by falling back between paired fields. equals and hashCode are written by hand so that
 * sharingTypes, an IntArray, is compared by content rather than by identity, which the data class
 * defaults would use.
 */
package com.belberio.lib.common.service.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SharingInfo constructor(
  /**
   * 扩展信息
   */
  @SerializedName("extInfo")
  var extInfo: ExtInfo? = null,
  /**
   * 分享类型
   */
  @SerializedName("sharingWays")
  var sharingTypes: IntArray? = null,
  /**
   * 分享的方式，默认为1
   */
  @SerializedName("openWay")
  var openWay: Int = 1,
  /**
   * 分享的摘要
   */
  @SerializedName("summary")
  var summary: String? = null,
  /**
   * 分享的标题
   */
  @SerializedName("title")
  var title: String? = null,
  /**
   * 分享的标题2
   */
  @SerializedName("title2")
  var title2: String? = null,
  /**
   * 分享的地址
   */
  var url: String? = null,
  /**
   * 分享的地址
   */
  @SerializedName("webUrl")
  var webUrl: String? = null
) {
  /**
   * 转化为通用分享信息
   */
  fun toCommonShareInfo(): CommonShareInfo {
    val shareContentPreview = summary
    // Title and tag fall back on each other in opposite order: with title null and title2 "A",
    // both become "A".
    val shareTitle = title ?: title2
    val shareTag = title2 ?: title
    // The small and big pictures swap their fallbacks in the same way.
    val sharePicUrl = extInfo?.propagandaPic ?: extInfo?.propagandaBigPic
    val sharePicBigUrl = extInfo?.propagandaBigPic ?: extInfo?.propagandaPic
    // A null sharingTypes gives a null list, not an empty one. Each type is paired with the single
    // openWay, so [1, 3] with openWay 1 gives (1,1) and (3,1).
    val shareTypeList = sharingTypes?.let { shareTypeArray ->
      ArrayList<ShareTypeInfo>(shareTypeArray.size).also {
        shareTypeArray.forEach { type ->
          it.add(ShareTypeInfo(type, openWay))
        }
      }
    }
    val shareOriginUrl = url ?: webUrl
    val shareAppId = extInfo?.appId
    // A missing extInfo or a missing version becomes 0.
    val shareAppVersion = extInfo?.appVersion ?: 0
    // The path prefers webUrl, whereas the origin URL prefers url.
    val sharePath = webUrl ?: url
    return CommonShareInfo(
      shareContentPreview,
      shareTitle,
      shareTag,
      sharePicUrl,
      sharePicBigUrl,
      shareTypeList,
      shareOriginUrl,
      shareAppId,
      shareAppVersion,
      sharePath
    )
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false
    other as SharingInfo
    if (extInfo != other.extInfo) return false
    if (sharingTypes != null) {
      if (other.sharingTypes == null) return false
      if (!sharingTypes.contentEquals(other.sharingTypes)) return false
    } else if (other.sharingTypes != null) return false
    if (openWay != other.openWay) return false
    if (summary != other.summary) return false
    if (title != other.title) return false
    if (title2 != other.title2) return false
    if (url != other.url) return false
    if (webUrl != other.webUrl) return false
    return true
  }

  override fun hashCode(): Int {
    var result = extInfo.hashCode()
    // The content hash matches the content comparison in equals; a null array contributes 0.
    result = 31 * result + (sharingTypes?.contentHashCode() ?: 0)
    result = 31 * result + openWay
    result = 31 * result + (summary.hashCode())
    result = 31 * result + (title.hashCode())
    result = 31 * result + (title2.hashCode())
    result = 31 * result + (url.hashCode())
    result = 31 * result + (webUrl.hashCode())
    return result
  }
}
