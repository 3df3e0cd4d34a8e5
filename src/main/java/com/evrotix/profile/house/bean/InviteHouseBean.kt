/*
 * Gson fills this Serializable bean from the JSON keys id, url, appId and type.
 */
package com.evrotix.profile.house.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The private id can't be read from outside, but equals and hashCode still compare it.
 */
data class InviteHouseBean(
    @SerializedName("id")
    private val id: String,

    @SerializedName("url")
    val url: String,

    @SerializedName("appId")
    val appId: String,

    @SerializedName("type")
    val type: String,
) : Serializable
