/*
 * Serializable weather data whose nullable String fields all default to null, so construction
 * needs no arguments.
 */
package com.evrotix.home.model.home

import java.io.Serializable

data class WeatherDataModel(
    var temperature   :   String? = null,
    var weather       :   String? = null,
    var tips          :   String? = null,
    var picUrl        :   String? = null,
    var textColor     :   String? = null,
):Serializable
