/*
 * Carries an order's payment data as mapped by Gson, and checks whether it holds the entries that
 * its payment type needs.
 */
package com.belberio.lib.common.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class PayBean(
    @SerializedName("orderId")
    val orderId: String?,

    @SerializedName("paymentInfo")
    val paymentInfo: Map<String, String>?,

    @SerializedName("paymentType")
    val paymentType: String?
): Serializable {

    /**
     * Only two payment types can pass, and each needs its own non-empty keys in paymentInfo.
     */
    fun validate(): Boolean {
        if(orderId.isNullOrEmpty() || paymentType.isNullOrEmpty()) return false
        if(paymentType == "CMB_ALI_APP") {
            return paymentInfo?.get("aliQrCode")?.isNotEmpty() == true
        }

        if(paymentType == "CMB"){
            return paymentInfo?.get("cmbMiniAppId")?.isNotEmpty() == true
                    && paymentInfo?.get("cmbMiniPath")?.isNotEmpty() == true
        }

        // Any other payment type is rejected.
        return false
    }
}
