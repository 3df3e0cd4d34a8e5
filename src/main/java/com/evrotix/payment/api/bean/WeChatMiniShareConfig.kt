/*
 * Describes a WeChat mini-program share target: app id, start path, version and a thumbnail
 * bitmap. The bitmap is @Transient, so Java serialization skips it and a deserialized copy always
 * has bitmap null.
 */
package com.evrotix.payment.api.bean

import android.graphics.Bitmap
import java.io.Serializable

class WeChatMiniShareConfig: Serializable {
    /**
     * 微信开放平台的AppId
     */
    lateinit var appId: String

    /**
     * 微信小程序启动地址，文件类型为 string ，例如：pages/index/index
     */
    lateinit var url : String

    /**
     * 小程序版本，0 表示正式版, 1 表示开发版, 2 表示体验版
     */
    var miniVersion: Int? = null

    /**
     * 小程序页面缩略图 (drawn by the app, never part of the server's answer)
     */
    @Transient
    var bitmap: Bitmap? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is WeChatMiniShareConfig) {
            return false
        }
        if (this.appId != other.appId) {
            return false
        }
        if (this.url != other.url) {
            return false
        }
        if (this.miniVersion != other.miniVersion) {
            return false
        }
        // Because the bitmap is transient, an instance with a bitmap set is unequal to its own
        // deserialized copy.
        if (this.bitmap != other.bitmap) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // appId and url are lateinit. Calling hashCode, equals or toString before both are
        // assigned throws UninitializedPropertyAccessException.
        var result = appId.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + (miniVersion?.hashCode() ?: 0)
        result = 31 * result + (bitmap?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WeChatMiniShareConfig(appId=$appId, url=$url, miniVersion=$miniVersion, bitmap=$bitmap)"
    }


}
