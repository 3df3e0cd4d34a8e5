/*
 * Gson-mapped button whose text and route may be null, while style is always an integer.
 */
package com.evrotix.payment.model.paid

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RouteButton(
    @SerializedName("text")
    val text: String?,
    @SerializedName("route")
    val route: String?,
    @SerializedName("style")
    val style: Int,

    )
