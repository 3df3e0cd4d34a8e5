/*
 * Flag telling whether there is a house asset still awaiting authentication, false by default.
 */
package com.belberio.lib.common.model

import java.io.Serializable

/**
 * 是否有待认证的房屋资产
 * @property hasUnAsset 是否有待认证的房屋资产
 */
class UnAuthAssetInfo(val hasUnAsset: Boolean = false) : Serializable {
    /**
     * Any two instances with the same flag are equal, so there are only two distinct values.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return if (other !is UnAuthAssetInfo) false
        else hasUnAsset == other.hasUnAsset
    }

    /**
     * Hash follows the Boolean hash of the flag, matching equals.
     */
    override fun hashCode(): Int = hasUnAsset.hashCode()

    override fun toString(): String = "UnAuthAssetInfo(hasUnAsset=$hasUnAsset)"
}
