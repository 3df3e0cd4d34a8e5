/*
 * Holds pay_info and orderId for a pre-order; the expiry depends only on payType.
 */
package com.belberio.module_parking.model

import java.io.Serializable

data class PreOrderRawModel(
    var pay_info: String,
    var orderId: String,
    private var payType: String?
) : Serializable {

    fun getExpireMinutes(): Int {
        // Gives 20 for "CMB" and 4 otherwise, including a null payType.
        return if (isCmbPay) {
            20
        } else {
            4
        }
    }

    val isCmbPay: Boolean
    get()  = payType == "CMB"

}
