/*
 * Serializable goods entry pairing a required count with a nullable name, mapped from the JSON
 * keys.
 */
package com.evrotix.home.licence.service

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GoodsInfo(
    /**
     * 物品数量
     */
    @SerializedName("count")
    val count: Int,
    /**
     * 物品名称
     */
    @SerializedName("name")
    val name: String?
) : Serializable
