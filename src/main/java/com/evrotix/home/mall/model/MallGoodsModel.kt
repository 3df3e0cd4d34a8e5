package com.evrotix.home.mall.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A goods item of the mall feed and the home shop card; router opens its detail page, url is its
 * picture.
 */
@Keep
data class MallGoodsModel(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("router")
    val router: String = "",
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("price")
    val price: String? = null,
    @SerializedName("originalPrice")
    val originalPrice: String? = null,
) : Serializable
