/*
 * Pairs two optional URLs, url and jumpUrl, as a serializable value compared by both.
 */
package com.belberio.lib.common.service.bean

import java.io.Serializable

class MallResInfo: Serializable {
    var url: String? = null
    var jumpUrl: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MallResInfo) return false

        if (url != other.url) return false
        if (jumpUrl != other.jumpUrl) return false

        return true
    }

    /**
     * A null field adds 0, so an instance with both fields null hashes to 0 and equals any other
     * such instance.
     */
    override fun hashCode(): Int {
        var result = url?.hashCode() ?: 0
        result = 31 * result + (jumpUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MallResInfo(url=$url, jumpUrl=$jumpUrl)"
    }
}
