package com.belberio.lib.message

/**
 * The action run when the user opens a push notification, before its link is routed (null: none).
 */
object PushOpenCallback {
    var callback: (() -> Unit)? = null

    fun get(): (() -> Unit)? = callback
}
