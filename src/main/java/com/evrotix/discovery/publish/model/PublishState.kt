/*
 * Result of a publish attempt: success or failure state, optional message, a code defaulting to 0,
 * and an optional detail model.
 */
package com.evrotix.discovery.publish.model

class PublishState(
    val state: State, var message: String? = null, val code: Int = 0,
    val model: com.belberio.lib.common.model.PublishReturnDetailModel? = null
) {

    val isSuccess: Boolean
        get() = state == State.SUCCESS

    /**
     * Only state and message are shown; code and model are left out.
     */
    override fun toString(): String {
        return "PublishState(state=$state, message=$message)"
    }

    enum class State {
        SUCCESS, FAILED
    }

}
