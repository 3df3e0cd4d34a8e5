/*
 * Image entry with an optional link; placeholder width and height default to 0.0 when the
 * constructor is called without them.
 */
package com.evrotix.home.mall.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class MallImageModel(
    @SerializedName("imageUrl")
    val imageUrl: String,
    @SerializedName("link")
    val link: String? = null,
    @SerializedName("placeholderWidth")
    val placeholderWidth: Double = 0.0,
    @SerializedName("placeholderHeight")
    val placeholderHeight: Double = 0.0,
)
