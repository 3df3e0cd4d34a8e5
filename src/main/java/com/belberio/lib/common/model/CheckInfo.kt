package com.belberio.lib.common.model

/** Answer of the customer-name check (POST /joy_customer/customer/auth/name/check). */
data class CheckInfo(
    val isCheckRes: Boolean = false
)
