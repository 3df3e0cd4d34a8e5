/*
 * Holds the share data for an operations activity as private fields that start as null. Having no
 * setters or constructor parameters, they can be filled only by code inside the class or by
 * reflection-based deserialization. Two picture getters choose between the big and small image
 * with opposite priority. Equals, hashCode and toString cover all ten fields, including
 * shareInfoList, which has no getter.
 */
package com.belberio.lib.common.service.bean

import java.io.Serializable

class ActivityShareInfo : Serializable {
    fun getId() = id

    fun getAppId() = appId

    fun getUrl() = url

    fun getType() = type

    /**
     * Prefers the big picture and falls back to propagandaPic when propagandaBigPic is null or
     * empty. For example, big "" and small "a.png" gives "a.png". When both are empty,
     * propagandaPic is returned as is, which may be "" or null.
     */
    fun getBigPicOrPic() = if (propagandaBigPic.isNullOrEmpty()) {
        propagandaPic
    } else {
        propagandaBigPic
    }

    /**
     * Mirror of getBigPicOrPic: the small picture wins unless it is null or empty.
     */
    fun getPicOrBigPic() = if (propagandaPic.isNullOrEmpty()) {
        propagandaBigPic
    } else {
        propagandaPic
    }

    fun getTitle() = title

    fun getTitle2() = title2

    fun getWebUrl() = webUrl

    /**
     * 活动分享id 小程序
     */
    private var id: String? = null

    /**
     * 小程序appid
     */
    private var appId: String? = null

    /**
     * 小程序链接
     */
    private var url: String? = null

    /**
     * 类型
     */
    private var type: Int? = null

    /**
     * 大背景图片
     */
    private var propagandaBigPic: String? = null

    /**
     * 小程序图片
     */
    private var propagandaPic: String? = null

    /**
     * 标题
     */
    private var title: String? = null

    private var title2: String? = null

    /**
     * h5链接
     */
    private var webUrl: String? = null

    /**
     * 分享信息
     */
    private var shareInfoList: List<ShareTypeInfo>? = null

    /**
     * See [java.lang.Object.equals]
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActivityShareInfo) return false
        return id == other.id &&
                appId == other.appId &&
                url == other.url &&
                type == other.type &&
                propagandaBigPic == other.propagandaBigPic &&
                propagandaPic == other.propagandaPic &&
                title == other.title &&
                title2 == other.title2 &&
                webUrl == other.webUrl &&
                shareInfoList == other.shareInfoList
    }

    /**
     * See [java.lang.Object.hashCode]
     */
    override fun hashCode(): Int {
        // Standard 31-multiplier hash over the same fields that equals compares, with 0 for each
        // null, so equal objects give equal hashes.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (appId?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (propagandaBigPic?.hashCode() ?: 0)
        result = 31 * result + (propagandaPic?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (title2?.hashCode() ?: 0)
        result = 31 * result + (webUrl?.hashCode() ?: 0)
        result = 31 * result + (shareInfoList?.hashCode() ?: 0)
        return result
    }

    /**
     * See [java.lang.Object.toString]
     */
    override fun toString(): String {
        return "ActivityShareInfo(id=$id, appId=$appId, url=$url, type=$type, propagandaBigPic=$propagandaBigPic, propagandaPic=$propagandaPic, title=$title, title2=$title2, webUrl=$webUrl, shareInfoList=$shareInfoList)"
    }
}
