/*
 * Holds the text colors and background values for a segment picker as a Serializable value object.
 * Equality, hashing and the text form each cover all four constructor fields.
 */
package com.belberio.lib.common.view.segmentTab

import java.io.Serializable

class CommonSegmentPickerConfigModel(

    /**
     * 字体选中色
     */
    private var selectedColor: String,

    /**
     * 字体未选中色
     */
    private var unSelectedColor: String,

    /**
     * 容器背景
     */
    private var containerBackground: Int?,

    /**
     * Tab 选中态背景
     */
    private var tabItemSelectedBackground: Int?
) : Serializable {


    /**
     * Two models are equal only when both color strings and both nullable backgrounds match by
     * value. A null background equals only another null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommonSegmentPickerConfigModel) return false

        if (selectedColor != other.selectedColor) return false
        if (unSelectedColor != other.unSelectedColor) return false
        if (containerBackground != other.containerBackground) return false
        if (tabItemSelectedBackground != other.tabItemSelectedBackground) return false

        return true
    }

    /**
     * Combines the fields in declaration order with the multiplier 31 and counts a null background
     * as 0, so models that are equal under equals give the same hash.
     */
    override fun hashCode(): Int {
        var result = selectedColor.hashCode()
        result = 31 * result + unSelectedColor.hashCode()
        result = 31 * result + (containerBackground?.hashCode() ?: 0)
        result = 31 * result + (tabItemSelectedBackground?.hashCode() ?: 0)
        return result
    }

    /**
     * This text is the only way the shown code exposes the private fields outside the class.
     */
    override fun toString(): String {
        return "CommonSegmentPickerConfigModel(selectedColor=$selectedColor, unSelectedColor=$unSelectedColor, containerBackground=$containerBackground, tabItemSelectedBackground=$tabItemSelectedBackground)"
    }


}
