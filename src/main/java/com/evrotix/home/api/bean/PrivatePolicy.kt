/*
 * Holds a policy document's title, link, numeric version and optional update type.
 */
package com.evrotix.home.api.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class PrivatePolicy(
    val title: String,
    val url: String,
    val version: Int,
    val updateType: Int?,
) : Serializable
