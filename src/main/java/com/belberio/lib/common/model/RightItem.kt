/*
 * Describes a button on the right side, loaded through Gson, with an icon, an action, a function
 * name and a hide flag. shouldHide combines two inputs: an icon of "" hides the button, and an
 * icon with isRemoveItems "0" or null shows it, while "1" hides it. Equality, hashing and toString
 * cover all four fields, including the private flag.
 */
package com.belberio.lib.common.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * RightItem 右侧按钮
 */
class RightItem : Serializable {

    /** 按钮显示：1-不显示 */
    @SerializedName("isRemoveItems")
    private var isRemoveItems: String? = null

    /** 按钮图标 */
    @SerializedName("btnImageUrl")
    var imageUrl: String? = null
        /**
         * Setters are private, so these values only change through Gson or other reflection-based
         * filling.
         */
        private set

    /** 按钮动作 */
    @SerializedName("actionName")
    var actionName: String? = null
        private set

    /**
     * functionName is kept and compared, but no member of this class reads it.
     */
    @SerializedName("functionName")
    var functionName: String? = null
        private set

    /** 没有图标或标记为不显示时隐藏按钮 */
    fun shouldHide(): Boolean = imageUrl.isNullOrEmpty() || isRemoveItems == "1"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RightItem) return false

        if (isRemoveItems != other.isRemoveItems) return false
        if (imageUrl != other.imageUrl) return false
        if (actionName != other.actionName) return false
        if (functionName != other.functionName) return false

        return true
    }

    override fun hashCode(): Int {
        // isRemoveItems may be null; Kotlin's nullable hashCode gives 0 in that case instead of
        // throwing.
        var result = isRemoveItems.hashCode()
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (actionName?.hashCode() ?: 0)
        result = 31 * result + (functionName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RightItem(isRemoveItems=$isRemoveItems, imageUrl=$imageUrl, actionName=$actionName" +
            ", functionName=$functionName)"
    }
}
