/*
 * Paging request for one card's records, with page values sent as Strings.
 */
package com.belberio.module_parking.model

import java.io.Serializable

data class RequestRecordModel(
    val cardId: String, // 月卡id
    val currentPage: String, // 当前数
    val pageSize: String // 每页数
) : Serializable
