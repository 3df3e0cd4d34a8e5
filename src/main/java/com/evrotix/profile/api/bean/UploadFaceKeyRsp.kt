/*
 * Result of a face key upload: a success flag that defaults to false, plus an optional message and
 * tips, with equality, hashing and printing over all three.
 */
package com.evrotix.profile.api.bean

import java.io.Serializable

class UploadFaceKeyRsp:Serializable {
    var result:Boolean = false // 上传结果
    var message:String? = null // 上传描述
    var tips:String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UploadFaceKeyRsp) return false

        if (result != other.result) return false
        if (message != other.message) return false
        if (tips != other.tips) return false
        return true
    }

    override fun hashCode(): Int {
        // Named result1 so it does not shadow the result property; Boolean.hashCode gives 1231 for
        // true and 1237 for false.
        var result1 = result.hashCode()
        result1 = 31 * result1 + (message?.hashCode() ?: 0)
        result1 = 31 * result1 + (tips?.hashCode() ?: 0)
        return result1
    }

    override fun toString(): String {
        return "UploadFaceKeyRsp(result=$result, message=$message, tips=$tips)"
    }
}
