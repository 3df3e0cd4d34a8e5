/*
 * Holds one visitor's contact and car details with the linked owner and a single house id; every
 * field is read-only and defaults to null.
 */
package com.evrotix.home.view.model

import java.io.Serializable

data class VisitorsItem(
    val name: String? = null,
    val phoneNumber: String? = null,
    val phoneType: Int? = null,
    val carNumber: String? = null,
    val ownerId: String? = null,
    val ownerPhone: String? = null,
    val ownerPhoneType: Int? = null,
    val ownerName: String? = null,
    val houseId: String? = null
):Serializable
