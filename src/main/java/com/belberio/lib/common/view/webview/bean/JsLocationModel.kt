/*
 * Carries a location for web page scripts as longitude, latitude and city name, with equality and
 * hashing over all four fields. The constructor leaves cityCode null.
 */
package com.belberio.lib.common.view.webview.bean

import java.io.Serializable

class JsLocationModel : Serializable {
    private var longitude: Double = 0.0
    private var latitude = 0.0
    private var city: String? = null
    private var cityCode: String? = null

    constructor(longitude: Double, latitude: Double, city: String?) {
        this.longitude = longitude
        this.latitude = latitude
        this.city = city
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JsLocationModel) return false
        val that = other
        // Double.compareTo treats NaN as equal to itself and 0.0 as different from -0.0. That
        // matches Double.hashCode, so equal models always hash equal.
        if (this.longitude.compareTo(that.longitude) != 0) return false
        if (this.latitude.compareTo(that.latitude) != 0) return false
        if (this.city != that.city) return false
        if (this.cityCode != that.cityCode) return false
        return true
    }

    override fun hashCode(): Int {
        var result = longitude.hashCode()
        result = 31 * result + latitude.hashCode()
        // A null city or cityCode adds 0 at its step.
        result = 31 * result + if (city != null) city.hashCode() else 0
        result = 31 * result + if (cityCode != null) cityCode.hashCode() else 0
        return result
    }

    override fun toString(): String {
        return "JsLocationModel(longitude=$longitude, latitude=$latitude, city=$city, cityCode=$cityCode)"
    }
}
