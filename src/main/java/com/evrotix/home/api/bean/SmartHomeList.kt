/*
 * Wraps a list of SmartItem entries as one serializable value.
 */
package com.evrotix.home.api.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class SmartHomeList(
    val itemList: List<SmartItem>
) : Serializable
