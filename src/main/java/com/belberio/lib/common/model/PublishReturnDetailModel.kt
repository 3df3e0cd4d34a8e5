/*
 * Result of a publish action holding the post id, channel name and display range, with value
 * equality, hashing and a readable string built from those three fields.
 */
package com.belberio.lib.common.model

import java.io.Serializable

class PublishReturnDetailModel : Serializable {

    /**
     * All three setters are private and no member of the class assigns them, so each field stays
     * null unless filled in from outside the normal setters.
     */
    var postId: String? = null
        private set

    /**
     * 发布的频道名称
     */
    var postChannelName: String? = null
        private set

    var postDisplayRange: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PublishReturnDetailModel) return false

        if (postId != other.postId) return false
        if (postChannelName != other.postChannelName) return false
        if (postDisplayRange != other.postDisplayRange) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable receiver returns 0 for null, so a missing postId does
        // not throw here.
        var result = postId.hashCode()
        result = 31 * result + (postChannelName?.hashCode() ?: 0)
        result = 31 * result + (postDisplayRange?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PublishReturnDetailModel(postId=$postId, " +
                "postChannelName=$postChannelName, " +
                "postDisplayRange=$postDisplayRange)"
    }
}
