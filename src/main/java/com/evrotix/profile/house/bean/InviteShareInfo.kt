/*
 * Holds four non-null strings whose JSON keys are fixed by Gson's SerializedName, so renaming a
 * Kotlin property keeps the same keys.
 */
package com.evrotix.profile.house.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class InviteShareInfo(
    @SerializedName("id") var id: String,
    @SerializedName("url") var url:String,
    @SerializedName("appId") var appId: String,
    @SerializedName("type") var type:String
) : Serializable
