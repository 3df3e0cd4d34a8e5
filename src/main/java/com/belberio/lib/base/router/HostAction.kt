/*
 * Accepts a URI only when it has a non-empty host that passes isHostAllowed, reporting code 262
 * for a missing host and code 263, with the host as the message, for a rejected one.
 */
package com.belberio.lib.base.router

import android.net.Uri

class HostAction(override val uri: Uri) : SchemeAction {
    override fun validate(onError: (Int, String, Throwable?) -> Unit): Boolean {
        if (uri.host.isNullOrEmpty()) {
            onError(262, "host is empty: ${uri.host}", null)
            return false
        }
        uri.host?.let {
            if (!it.isHostAllowed()) {
                onError(
                    263,
                    it,
                    null
                )
                return false
            }
        }
        return true
    }
}
