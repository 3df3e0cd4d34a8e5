/*
 * Holds a card's plate changes: plates to delete and plate items to add, and either list may be
 * null.
 */
package com.belberio.evrotix.parking.api.bean.request

import com.belberio.evrotix.parking.api.bean.ParkingLicenceItem
import java.io.Serializable

data class UpdateParkingPlate(val cardId: String?, val delList: List<String>? = null, val addList: List<ParkingLicenceItem>? = null): Serializable
