/*
 * Gson-mapped, Serializable record holding an id, url, appId and integer type, each read from the
 * JSON key of the same name.
 */
package com.evrotix.home.licence.service

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class WechatInfo(
    /**
     * id
     */
    @SerializedName("id")
    val id: String,
    /**
     * url
     */
    @SerializedName("url")
    val url: String,
    /**
     * appId
     */
    @SerializedName("appId")
    val appId: String,
    /**
     * type
     */
    @SerializedName("type")
    val type: Int,

    ) : Serializable
