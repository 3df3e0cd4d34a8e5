/*
 * Holds the card ID and paging values sent to fetch a card's records.
 */
package com.belberio.evrotix.parking.api.bean.request

import java.io.Serializable

data class RequestRecordModel(
    val cardId: String,
    val currentPage: String,
    val pageSize: String
) : Serializable
