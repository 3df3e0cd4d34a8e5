package com.belberio.lib.common.page

import java.util.concurrent.ConcurrentHashMap

/**
 * Named actions of the server-driven pages ("toLogin", "toAuth"), registered once at start; a later
 * registration under the same name replaces the earlier one.
 */
class PageActionRegistry private constructor() {
    private val actions = ConcurrentHashMap<String, () -> Unit>()

    fun register(name: String, action: () -> Unit) {
        actions[name] = action
    }

    companion object {
        private val instance = PageActionRegistry()

        fun getInstance(): PageActionRegistry = instance
    }
}
