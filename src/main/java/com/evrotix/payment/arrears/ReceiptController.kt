/*
 * Holds payment-receipt state as two LiveData values that parseOf fills from an untyped map, and
 * payEnabled reads payStatus to decide whether paying is allowed; parseOf sets LiveData values
 * directly, so it must run on the main thread.
 */
package com.evrotix.payment.arrears

import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import com.belberio.lib.utils.Logger
import java.util.HashMap

@Keep
data class ReceiptController(
    val paymentTips: MutableLiveData<String?> = MutableLiveData(null),
    val payStatus: MutableLiveData<Int> = MutableLiveData(0),
) {

    fun parseOf(extraInfo: HashMap<String, Any>) {
        val tips = extraInfo["paymentTips"]
        paymentTips.value = tips?.toString()
        // A missing key or a non-Int value, such as a Long, falls back to ENABLED.
        payStatus.value = (extraInfo["payStatus"] as? Int) ?: ENABLED
        Logger.info("Receipt", "ReceiptController.parseOf ${paymentTips.value}, ${payStatus.value}")
    }

    fun payEnabled() = payStatus.value == ENABLED

    companion object {
        const val ENABLED = 0
        const val DISABLED_SHOW_BILL = 1
        const val DISABLED_SHOW_PAGE = 2
    }
}
