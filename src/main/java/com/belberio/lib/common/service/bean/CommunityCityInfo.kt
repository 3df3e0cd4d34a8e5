/*
 * City directory holding a list of index keys and a list of CityItem groups. Equality and hashing
 * cover both lists by content, so lists of equal CityItem entries compare equal.
 */
package com.belberio.lib.common.service.bean

import java.io.Serializable

class CommunityCityInfo : Serializable {
    private var cityIndexList: List<String>? = null

    private var cityList: List<CityItem>? = null

    fun getCityIndexList() = cityIndexList

    fun getCityList() = cityList

    /**
     * See [java.lang.Object.equals]
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommunityCityInfo) return false
        return cityIndexList == other.cityIndexList && cityList == other.cityList
    }

    /**
     * See [java.lang.Object.hashCode]
     */
    override fun hashCode(): Int {
        // A null list hashes to 0 through the nullable hashCode extension instead of throwing.
        var result = cityIndexList.hashCode()
        result = 31 * result + cityList.hashCode()
        return result
    }

    /**
     * See [java.lang.Object.toString]
     */
    override fun toString(): String {
        return "CommunityCityInfo(cityIndexList=$cityIndexList, cityList=$cityList)"
    }
}
