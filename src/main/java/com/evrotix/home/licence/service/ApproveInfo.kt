/*
 * Serializable request body naming a pass by passId, with an optional auditStatus, used for audit
 * and leave confirmation.
 */
package com.evrotix.home.licence.service

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ApproveInfo(
    /**
     * 放行条 id
     */
    @SerializedName("passId")
    val passId: String,
    /**
     * 审批状态
     */
    @SerializedName("auditStatus")
    val auditStatus: Int? = null
) : Serializable
