/*
 * Wraps one nullable title that Gson reads from the JSON key "title"; the class is serializable.
 */
package com.evrotix.discovery.repository.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class HeaderTitleInfo(
   @SerializedName("title")
   var title: String?
): Serializable
