/*
 * Serializable record of expiring points, held as text, with optional date.
 */
package com.evrotix.profile.star

import java.io.Serializable

data class ExpirePointInfo(
    val expiredPoints: String,
    val expiredDate: String?
): Serializable
