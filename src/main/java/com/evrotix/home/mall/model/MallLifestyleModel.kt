package com.evrotix.home.mall.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A service entry of the life-station card: its icon is imageUrl, else the drawable named by
 * localIconUrl, else the built-in icon for id.
 */
@Keep
data class MallLifestyleModel(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("router")
    val router: String? = null,
    @SerializedName("imageUrl")
    val imageUrl: String? = null,
    @SerializedName("localIconUrl")
    val localIconUrl: String? = null,
) : Serializable
