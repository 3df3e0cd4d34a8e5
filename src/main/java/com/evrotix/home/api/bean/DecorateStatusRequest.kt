/*
 * Body for a status change. create maps a null id to an empty string and always sets status -1.
 */
package com.evrotix.home.api.bean

import java.io.Serializable

class DecorateStatusRequest(
    private val id: String,
    private val status: Int
) : Serializable {
    companion object {
        fun create(id: String?): DecorateStatusRequest {
            return DecorateStatusRequest(id ?: "", -1)
        }
    }
}
