/*
 * Share payload pairing text content with an optional mini-program share config, compared by
 * value. Comparing miniShare uses WeChatMiniShareConfig's equals, which also compares the bitmap.
 * So configs that match in text and ids can still be unequal.
 */
package com.evrotix.payment.api.bean

import java.io.Serializable

class SharePayConfig: Serializable {

    var content: String? = null

    var miniShare: WeChatMiniShareConfig? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SharePayConfig) {
            return false
        }
        if (this.content != other.content) {
            return false
        }
        if (this.miniShare != other.miniShare) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = content?.hashCode() ?: 0
        result = 31 * result + (miniShare?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SharePayConfig(content=$content, miniShare=$miniShare)"
    }
}
