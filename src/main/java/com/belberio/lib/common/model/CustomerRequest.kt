package com.belberio.lib.common.model

/** Body of the customer-name check: the name to check. */
data class CustomerRequest(
    val name: String?
)
