/*
 * Gson-mapped organisation info for a community; all fields are nullable with null defaults, and
 * communityCity is private, so code outside the class cannot read it.
 */
package com.belberio.lib.common.organization

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OrgInfoBean(
    @SerializedName("communityName")
    val communityName: String? = null,
    @SerializedName("communityCity")
    private val communityCity: String? = null,
    @SerializedName("communityCityCompany")
    val communityCityCompany: String? = null,
    @SerializedName("communitySubCityCompany")
    val communitySubCityCompany: String? = null,
) : Serializable
