/*
 * Carries a nullable classifyType integer that Gson maps from the JSON key of that name.
 */
package com.belberio.lib.common.view.webview.api.business.bean

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class CreateWorkOrderBeanFromH5(
    @SerializedName("classifyType") val classifyType: Int?,
) : Serializable
