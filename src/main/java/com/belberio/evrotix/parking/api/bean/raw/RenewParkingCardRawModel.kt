/*
 * Card renewal options: renewal month count, fee rows and fee description.
 */
package com.belberio.evrotix.parking.api.bean.raw

import java.io.Serializable

data class RenewParkingCardRawModel(
    val duration: Int?,//续月个数
    val list: List<ParkingCardFeeRawModel>,
    val feeDesc: String?,//收费描述
) : Serializable
