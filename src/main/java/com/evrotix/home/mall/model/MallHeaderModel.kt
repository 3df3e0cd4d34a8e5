package com.evrotix.home.mall.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * The mall page's header: a title and subtitle over a background, with three image regions
 * (left, middle, right) whose clicks are the card's operations of the same names.
 */
@Keep
data class MallHeaderModel(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("subtitle")
    val subtitle: String? = null,
    @SerializedName("leftImageUrl")
    val leftImageUrl: String? = null,
    @SerializedName("middleImageUrl")
    val middleImageUrl: String? = null,
    @SerializedName("rightImageUrl")
    val rightImageUrl: String? = null,
    @SerializedName("backgroundImageUrl")
    val backgroundImageUrl: String? = null,
)
