/*
 * Gson-mapped, Serializable record of a phone contact tied to an authorized house and community,
 * with every field non-null.
 */
package com.evrotix.home.licence.service

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TelephoneInfo(
    /**
     * 手机号码
     */
    @SerializedName("mobileNumber")
    val mobileNumber: String,

    @SerializedName("phoneType")
    val phoneType: String,

    @SerializedName("userName")
    val userName: String,//用户名

    @SerializedName("authHouseId")
    val authHouseId: String,

    @SerializedName("authCommunityId")
    val authCommunityId: String,

) : Serializable
