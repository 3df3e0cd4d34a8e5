/*
 * Holds the reflective Type for HomeCardData<Any>, which keeps its generic argument.
 */
package com.evrotix.home.manager

import com.google.gson.reflect.TypeToken
import com.evrotix.home.model.base.HomeCardData
import java.lang.reflect.Type

object HomeCardDataTypes {
    val homeCardDataType: Type = object : TypeToken<HomeCardData<Any>>() {}.type
}
