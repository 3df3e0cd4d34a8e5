/*
 * Serializable page content pairing a subject string with itemModel payment records.
 */
package com.belberio.evrotix.parking.api.bean.raw

import java.io.Serializable

data class ContentModel(
    val subjectInfo: String,
    val itemList: List<itemModel>
) : Serializable
