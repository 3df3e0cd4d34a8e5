/*
 * Classifies a WeChat requestPayment errMsg by exact match; other messages are neither success nor
 * cancel.
 */
package com.belberio.lib.pay.model

import java.io.Serializable

data class CMBWxPayRst(val errMsg: String) : Serializable {
    val isCancelled: Boolean
        get() = errMsg == "requestPayment:fail cancel"

    val isSuccess: Boolean
        get() = errMsg == "requestPayment:ok"
}
