/*
 * Holds one image exchanged with web page scripts as an optional local path, an optional id and a
 * required base64 string, with value equality over all three fields and a text form that prints
 * the whole base64 string.
 */
package com.belberio.lib.common.view.webview.api.media.bean

import java.io.Serializable

class JsImageBean(
    /**
     * 文件本地路径
     */
    private var filePath: String? = null,

    /**
     * 文件唯一id
     */
    private var fileId: String? = null,

    /**
     * 文件base64字符串
     */
    private var base64: String,
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JsImageBean) return false
        val that = other
        if (this.filePath != that.filePath) return false
        if (this.fileId != that.fileId) return false
        if (this.base64 != that.base64) return false
        return true
    }

    override fun hashCode(): Int {
        // A null path or id contributes 0, and each step multiplies by 31, so swapping the path
        // and id values between two beans gives different hashes.
        var result = if (filePath != null) filePath.hashCode() else 0
        result = 31 * result + (if (fileId != null) fileId.hashCode() else 0)
        result = 31 * result + base64.hashCode()
        return result
    }

    override fun toString(): String {
        return "JsImageBean(filePath=$filePath, fileId=$fileId, base64=$base64)"
    }
}
