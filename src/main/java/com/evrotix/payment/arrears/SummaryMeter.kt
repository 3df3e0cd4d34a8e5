/*
 * Title, subtitle and content strings for one summary entry, each nullable.
 */
package com.evrotix.payment.arrears

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class SummaryMeter(
    val title: String?,
    val subtitle: String?,
    val content: String?,
) : Serializable
