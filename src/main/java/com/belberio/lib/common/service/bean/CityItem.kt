/*
 * Groups a list of city names under one cityIndex, with fields set only from inside the class or
 * by reflection. Equality compares the index and the name list by content.
 */
package com.belberio.lib.common.service.bean

import java.io.Serializable

class CityItem : Serializable {

    private var cityIndex: String? = null

    private var cityNameList: List<String>? = null

    fun getCityIndex() = cityIndex

    fun getCityNameList() = cityNameList

    /**
     * See [java.lang.Object.equals]
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CityItem) return false
        return cityIndex == other.cityIndex && cityNameList == other.cityNameList
    }

    /**
     * See [java.lang.Object.hashCode]
     */
    override fun hashCode(): Int {
        // Kotlin's nullable hashCode extension returns 0 for null, so a missing index or list
        // still hashes without throwing.
        var result = cityIndex.hashCode()
        result = 31 * result + cityNameList.hashCode()
        return result
    }

    /**
     * See [java.lang.Object.toString]
     */
    override fun toString(): String {
        return "CityItem(cityIndex=$cityIndex, cityNameList=$cityNameList)"
    }
}
