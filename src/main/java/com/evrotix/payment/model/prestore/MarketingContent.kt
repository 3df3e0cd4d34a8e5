/*
 * Pairs optional marketing text with a required flag for showing a rule.
 */
package com.evrotix.payment.model.prestore

import androidx.annotation.Keep

@Keep
data class MarketingContent(val mixcStarText : String?=null,val showRule : Boolean)
