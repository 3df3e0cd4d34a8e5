/*
 * Gson-mapped category with a required id and an optional display name.
 */
package com.evrotix.discovery.publish.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class CategoryModel(
    @SerializedName("categoryId")
    val categoryId: String,
    @SerializedName("categoryName")
    val categoryName: String?,
)
