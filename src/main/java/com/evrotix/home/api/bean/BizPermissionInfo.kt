/*
 * Serializable record, kept from shrinking, that pairs a business code with its permission names
 * and privacy policy.
 */
package com.evrotix.home.api.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class BizPermissionInfo(
    val bizCode: String,
    val bizName: String?,
    val bizDesc: String?,
    val permissions: List<String>,
    val privacyPolicy: PrivatePolicy,
) : Serializable
