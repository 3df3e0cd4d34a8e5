/*
 * Serializable pairing of a subject text with its list of itemModel entries.
 */
package com.belberio.module_parking.model

import java.io.Serializable

data class ContentModel(
    var subjectInfo: String,
    var itemList: List<itemModel>
): Serializable
