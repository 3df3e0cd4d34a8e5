/*
 * Serializable pair of a nullable code and name, kept whole by @Keep during shrinking.
 */
package com.belberio.evrotix.parking.api.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class MenuModel(val code: String?, val name: String?) : Serializable
