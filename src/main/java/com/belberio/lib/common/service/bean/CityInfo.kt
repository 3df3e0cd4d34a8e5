/*
 * City entry for a multi-type list that carries a cityIndex, a cityName or both. itemType tells
 * the adapter which kind of row it is.
 */
package com.belberio.lib.common.service.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

class CityInfo(
    private val cityIndex: String? = null,
    private val cityName: String? = null,
) : Serializable, MultiItemEntity {
    fun getCityIndex() = cityIndex

    fun getCityName() = cityName

    /**
     * cityIndex is checked first, so an entry holding both values is type 0. Only a cityName gives
     * 1, and neither value gives -1. For example, CityInfo(cityName = "A") is type 1.
     */
    override val itemType: Int get() {
        if (cityIndex != null) {
            return 0
        } else if (cityName != null) {
            return 1
        }
        return -1
    }

    /**
     * See [java.lang.Object.equals]
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CityInfo) return false
        return cityIndex == other.cityIndex && cityName == other.cityName
    }

    /**
     * See [java.lang.Object.hashCode]
     */
    override fun hashCode(): Int {
        var result = cityIndex?.hashCode() ?: 0
        result = 31 * result + (cityName?.hashCode() ?: 0)
        return result
    }

    /**
     * See [java.lang.Object.toString]
     */
    override fun toString(): String {
        return "CityInfo(cityIndex=$cityIndex, cityName=$cityName)"
    }
}
