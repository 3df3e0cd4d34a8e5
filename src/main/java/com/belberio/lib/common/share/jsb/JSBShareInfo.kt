/*
 * Holds one share target's fields as parsed by Gson from JSON. All string fields are nullable, and
 * programType is 0 when the JSON omits it. The converters copy these fields into CommonShareInfo.
 */
package com.belberio.lib.common.share.jsb

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class JSBShareInfo(

    @SerializedName("title")
    val title: String?,

    @SerializedName("description")
    val description: String?,

    @SerializedName("image")
    val image: String?,

    @SerializedName("url")
    val url: String?, // H5链接


    //微信维度信息
    @SerializedName("program_id")
    val programId: String?,//：小程序的原始ID

    @SerializedName("program_path")
    val programPath: String?,//小程序链接

    @SerializedName("program_type")
    val programType: Int = 0,

    @SerializedName("program_username")
    val programUsername: String?,

)
