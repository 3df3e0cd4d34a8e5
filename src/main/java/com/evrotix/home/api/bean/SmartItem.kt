/*
 * One entry with a title, router and code, each of which may be null.
 */
package com.evrotix.home.api.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class SmartItem(
    val title: String?,
    val router: String?,
    val code: String?
) : Serializable
