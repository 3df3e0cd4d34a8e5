/*
 * Gson model of one bill entry, with each field read from its @SerializedName key.
 */
package com.evrotix.payment.bill

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Only action is a non-null Int; every other field may be null.
 */
@Keep
data class BillModel(
    //title年月
    @SerializedName("title")
    val title: String? = "",
    //action类型
    @SerializedName("action")
    val action: Int,
    //内容
    @SerializedName("content")
    val content: String? = "",
    @SerializedName("pointsSelectStatus")
    /**
     * 积分抵扣的选中状态
     */
    val pointsSelectStatus: Int?,
    @SerializedName("pointsBySelectDTO")
    /**
     * 积分抵扣详细信息
     */
    val pointsBySelect: PointsDeduction?
)
