package com.evrotix.home.model.community

import java.io.Serializable

/**
 * The visitors the user invited before (GET listHistoryInvites).
 */
data class HistoryCustomerModel(
    val data: List<HistoryCustomerItemModel>? = null,
) : Serializable
