/*
 * Serializable WeChat Pay order fields where partner and prepay ids may arrive under either
 * casing.
 */
package com.belberio.lib.pay.model

import android.text.TextUtils
import java.io.Serializable

data class WxPayInfo(
    val appId: String?,
    val sign: String?,
    val noncestr: String?,
    val timestamp: String?,
    private val partnerId: String?,
    private val prepayId: String?,
    val partnerid: String?,
    val prepayid: String?
) : Serializable {

    // Prefers the camel-case field and falls back to the lower-case one
    val effectivePartnerId: String?
        get() = if (!TextUtils.isEmpty(partnerId)) {
            partnerId
        } else {
            partnerid
        }

    /**
     * Same rule as effectivePartnerId: a null or empty prepayId falls back to prepayid, which may
     * itself be null.
     */
    val effectivePrepayId: String?
        get() = if (!TextUtils.isEmpty(prepayId)) {
            prepayId
        } else {
            prepayid
        }
}
