package com.belberio.lib.common.organization

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * postId 是 帖子id
 * time 是发生时间
 * organId 是组织编号
 * organName 是组织名称
 * cityCompanyOrgId 是城司组织编号
 * cityCompanyOrgName 是城司组织名称
 * from 来源
 */
@Keep
data class PostReportInfo(
    @SerializedName("postId") val postId: String,
    @SerializedName("time") val time: String,
    @SerializedName("organId") val organId: String,
    @SerializedName("organName") var organName: String? = null,
    @SerializedName("cityCompanyOrgId") var cityCompanyOrgId: String? = null,
    @SerializedName("cityCompanyOrgName") var cityCompanyOrgName: String? = null,
    @SerializedName("from") val from: String
) : Serializable
