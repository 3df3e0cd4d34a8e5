/*
 * Immutable serializable holder of three nullable strings, protected from code shrinking by @Keep.
 */
package com.belberio.evrotix.work_order.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Questionnaire(
    val title: String?,
    val content: String?,
    val jumpUrl: String?
) : Serializable
