/*
 * Holds payment parameters as strings; only appid can be reassigned, and Serializable lets
 * instances go into an Intent or Bundle.
 */
package com.belberio.lib.pay.model

import java.io.Serializable

data class WXPayParam(
    var appid: String,
    val noncestr: String,
    val packageVal: String,
    val partnerid: String,
    val prepayid: String,
    val timestamp: String,
    val sign: String
) : Serializable
