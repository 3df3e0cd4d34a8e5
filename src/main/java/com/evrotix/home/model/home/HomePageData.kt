/*
 * Carries the home page payload: a required card list plus optional weather data, resource
 * configuration and a floating icon-and-title card. equals, hashCode and toString read all four
 * properties, so two payloads compare by value.
 */
package com.evrotix.home.model.home

import com.evrotix.home.model.base.BaseCardModel
import com.evrotix.home.model.base.IconTitleCardModel

import java.io.Serializable

/**
 * <pre>
 *     desc   : 首页数据
 * </pre>
 */
class HomePageData : Serializable {
    /**
     * lateinit: equals, hashCode and toString all read this, so calling any of them before it is
     * assigned throws UninitializedPropertyAccessException.
     */
    lateinit var cardList:List<BaseCardModel>
    var weatherDataVO:WeatherDataModel? = null
    var resConfig:ResConfigDataModel? = null
    var floating:IconTitleCardModel? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomePageData) return false

        // List equality compares element by element, so the result depends on each BaseCardModel's
        // own equals.
        if (cardList != other.cardList) return false
        if (weatherDataVO != other.weatherDataVO) return false
        if (resConfig != other.resConfig) return false
        if (floating != other.floating) return false

        return true
    }

    override fun hashCode(): Int {
        // cardList is non-null, so it seeds the hash directly; the three optional properties
        // contribute 0 when null.
        var result = cardList.hashCode()
        result = 31 * result + (weatherDataVO?.hashCode() ?: 0)
        result = 31 * result + (resConfig?.hashCode() ?: 0)
        result = 31 * result + (floating?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "HomePageData(cardList=$cardList, weatherDataVO=$weatherDataVO, resConfig=$resConfig, floating=$floating)"
    }


}
