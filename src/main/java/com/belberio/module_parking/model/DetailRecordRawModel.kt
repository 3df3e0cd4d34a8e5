/*
 * Serializable payment record for one plate and park, with its day range and an integer payment
 * method code.
 */
package com.belberio.module_parking.model

import java.io.Serializable

data class DetailRecordRawModel(
    var payId: String,
    var plateNum: String,
    var parkName: String,
    var startDay: String,
    var endDay: String,
    var paymentMethod: Int,
    var payTime: String
) : Serializable
