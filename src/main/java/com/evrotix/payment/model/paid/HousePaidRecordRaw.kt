/*
 * Serializable wrapper pairing a list of house paid records with a page count.
 */
package com.evrotix.payment.model.paid

import java.io.Serializable

data class HousePaidRecordRaw(val list: List<HousePaidRecord>, val pages: Int) : Serializable
