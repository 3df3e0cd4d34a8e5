/*
 * Holds one content entry whose optional phone number becomes a dial URI.
 */
package com.evrotix.home.decorate.bean

import java.io.Serializable

data class ContentItem(
    val title: String?,
    val content: String?,
    private val phone: String?,
    private val phoneType: String?,
) : Serializable {

    /**
     * Null for a null or empty phone; otherwise "tel:" followed by phoneType (empty if null) and
     * then the phone.
     */
    val dialUri: String?
        get() =
            phone?.takeIf { it.isNotEmpty() }?.let {
                "tel:${phoneType.orEmpty()}${it}"
            }
}
