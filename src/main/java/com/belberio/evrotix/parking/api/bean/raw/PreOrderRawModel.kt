/*
 * Prepay order holding pay_info and orderId, extending PrePayOrderModel with empty strings and
 * false.
 */
package com.belberio.evrotix.parking.api.bean.raw

import androidx.annotation.Keep
import com.belberio.lib.common.model.PrePayOrderModel

@Keep
data class PreOrderRawModel(
    val pay_info: String,
    val orderId: String
) : PrePayOrderModel("","","","","","",false)
