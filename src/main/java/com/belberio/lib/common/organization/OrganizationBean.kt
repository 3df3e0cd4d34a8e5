/*
 * Gson-mapped organisation with its city company; @Keep stops the class from being shrunk or
 * renamed, and every field is nullable with a null default.
 */
package com.belberio.lib.common.organization

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class OrganizationBean(
    @SerializedName("orgId")
    val orgId: String? = null,
    @SerializedName("orgName")
    val orgName: String? = null,
    @SerializedName("cityCompanyOrgId")
    val cityCompanyOrgId: String? = null,
    @SerializedName("cityCompanyOrgName")
    val cityCompanyOrgName: String? = null
): Serializable
