/*
 * Holds one pending map for the whole process. Storing overwrites it, and taking returns it once,
 * so a second take gives null.
 */
package com.evrotix.payment.arrears

class TempDataStore {

    companion object {
        private var pendingExtraInfo: HashMap<String, Any>? = null

        fun storePendingExtraInfo(extraInfo: HashMap<String, Any>?) {
            pendingExtraInfo = extraInfo
        }

        fun takePendingExtraInfo(): HashMap<String, Any>? {
            val result = pendingExtraInfo
            pendingExtraInfo = null
            return result
        }
    }
}
