/*
 * Serializable wrapper holding one mutable enable-status string for point deduction.
 */
package com.evrotix.payment.model.point

import java.io.Serializable

data class PointDeductStatus(
    var enableStatus: String
) : Serializable
