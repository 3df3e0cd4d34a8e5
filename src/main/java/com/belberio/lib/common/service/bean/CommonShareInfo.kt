/*
 * Share payload carrying summary, titles, two pictures, a list of share types, a mini-program
 * path, id and version, and an H5 URL. All ten values come from the constructor and are only read
 * through getters. Unlike ActivityShareInfo, it has no fallback between pictures, so callers
 * choose propagandaSmallPic or propagandaBigPic themselves. Equals, hashCode and toString cover
 * the same ten fields.
 */
package com.belberio.lib.common.service.bean

import java.io.Serializable

/**
 * appVersion is the only non-nullable parameter, so callers must always pass an Int for it, while
 * every other value may be null.
 */
class CommonShareInfo(
    private var summary: String?,
    private var title: String?,
    private val title2: String?,
    private var propagandaSmallPic: String?,
    private var propagandaBigPic: String?,
    private var shareTypeList: List<ShareTypeInfo>?,
    //小程序地址
    private var miniPath: String?,
    //小程序id
    private var miniId: String?,
    //小程序版本
    private var appVersion: Int,
    //h5 地址
    private var webUrl: String?,
) : Serializable {
    fun getSummary() = summary

    fun getTitle() = title

    fun getTitle2() = title2

    fun getPropagandaSmallPic() = propagandaSmallPic

    fun getPropagandaBigPic() = propagandaBigPic

    fun getShareTypeList() = shareTypeList

    fun getWebUrl() = webUrl

    fun getMiniPath() = miniPath

    fun getMiniId() = miniId

    fun getAppVersion() = appVersion

    /**
     * See [java.lang.Object.equals]
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommonShareInfo) return false
        // The list comparison checks element by element, so it relies on ShareTypeInfo's equals;
        // appVersion is a plain Int comparison.
        return summary == other.summary &&
                title == other.title &&
                title2 == other.title2 &&
                propagandaSmallPic == other.propagandaSmallPic &&
                propagandaBigPic == other.propagandaBigPic &&
                shareTypeList == other.shareTypeList &&
                miniPath == other.miniPath &&
                miniId == other.miniId &&
                appVersion == other.appVersion &&
                webUrl == other.webUrl
    }

    /**
     * See [java.lang.Object.hashCode]
     */
    override fun hashCode(): Int {
        var result = summary?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (title2?.hashCode() ?: 0)
        result = 31 * result + (propagandaSmallPic?.hashCode() ?: 0)
        result = 31 * result + (propagandaBigPic?.hashCode() ?: 0)
        result = 31 * result + (shareTypeList?.hashCode() ?: 0)
        result = 31 * result + (miniPath?.hashCode() ?: 0)
        result = 31 * result + (miniId?.hashCode() ?: 0)
        // The Int is added directly as its own hash because it cannot be null. For example,
        // appVersion 3 adds 3 after the multiply.
        result = 31 * result + appVersion
        result = 31 * result + (webUrl?.hashCode() ?: 0)
        return result
    }

    /**
     * See [java.lang.Object.toString]
     */
    override fun toString(): String {
        return "CommonShareInfo(summary=$summary, title=$title, title2=$title2, propagandaSmallPic=$propagandaSmallPic, propagandaBigPic=$propagandaBigPic, shareTypeList=$shareTypeList, miniPath=$miniPath, miniId=$miniId, appVersion=$appVersion, webUrl=$webUrl)"
    }
}
