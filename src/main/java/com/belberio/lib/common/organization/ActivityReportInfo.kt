package com.belberio.lib.common.organization

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 被上报活动数据
 *
 * @property activityType String 活动类型
 */
@Keep
data class ActivityReportInfo(
    /**
     * 活动id
     */
    @SerializedName("activityId")
    val activityId: String,
    /**
     * 活动时间
     */
    @SerializedName("time")
    val time: String,
    /**
     * 活动类型
     */
    @SerializedName("activityType")
    val activityType: String,
    @SerializedName("organId")
    val organId: String,
    @SerializedName("organName")
    var organName: String? = null,
    /**
     * 所属城市公司
     */
    @SerializedName("cityCompanyOrgId")
    var cityCompanyOrgId: String? = null,
    @SerializedName("cityCompanyOrgName")
    var cityCompanyOrgName: String? = null,
    @SerializedName("from")
    val from: String
) : Serializable
