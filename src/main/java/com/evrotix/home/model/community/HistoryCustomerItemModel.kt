package com.evrotix.home.model.community

import java.io.Serializable

/**
 * One earlier visitor; isSelect marks the entry picked in the invite form.
 */
data class HistoryCustomerItemModel(
    val userName: String? = null,
    val phonenumber: String? = null,
    val phoneType: String? = null,
    val plateNumber: String? = null,
) : Serializable {
    var isSelect: Boolean = false
}
