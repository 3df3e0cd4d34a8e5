/*
 * Serializable holder for a single phone number string, reserveMobile.
 */
package com.belberio.module_parking.model

import java.io.Serializable

data class ParkingSystemNumModel(
    var reserveMobile: String// 系统电话号码
) : Serializable
