/*
 * Holds one process-wide JPush wrapper that initializes the SDK and routes incoming messages,
 * notifications and registration ids to callbacks the app sets up. initialize must run first:
 * until it stores a PushCallbacks, every notify method logs a warning and drops its argument.
 * Callbacks are configured by a builder lambda applied to a fresh PushCallbacks.
 */
package com.belberio.lib.message

import android.content.Context
import cn.jpush.android.api.JPushInterface
import app.log.PushLogger

class PushServiceHelper {
    companion object {
        private const val TAG = "PushServiceHelper"

        /**
         * Created on first access; Kotlin's lazy synchronizes that creation by default.
         */
        val instance by lazy { PushServiceHelper() }
    }

    /**
     * Each setter overwrites the previous action, so only the last one registered per event is
     * kept.
     */
    class PushCallbacks {
        var initCallback: (() -> Unit)? = null
        var messageArrivedAction: ((message: String) -> Unit)? = null
        var notificationArrivedAction: ((message: String) -> Unit)? = null
        var registrationIdAction: ((registerId: String) -> Unit)? = null

        fun onMessageArrived(action: (message: String) -> Unit) {
            messageArrivedAction = action
        }

        fun onNotificationArrived(action: (message: String) -> Unit) {
            notificationArrivedAction = action
        }

        fun onRegistrationId(action: (registerId: String) -> Unit) {
            registrationIdAction = action
        }

        fun onInitialized(action: () -> Unit) {
            initCallback = action
        }
    }

    private var callbacks: PushCallbacks? = null

    fun initialize(context: Context, callback: PushCallbacks.() -> Unit) {
        JPushInterface.init(context)
        PushLogger.debug(TAG, "initialize")
        // Calling initialize again replaces the whole callback set, dropping any action not set in
        // the new lambda.
        val pushCallbacks = PushCallbacks().apply(callback)
        this.callbacks = pushCallbacks
    }

    fun getRegistrationId(context: Context): String? {
        return JPushInterface.getRegistrationID(context)
    }

    fun notifyMessageArrived(message: String) {
        callbacks.let {
            if (it == null) {
                PushLogger.warning(TAG, "onMessageArrived, message ignored: $message")
                return
            }
            // An unset action ignores the message silently, without the warning logged before
            // initialize.
            it.messageArrivedAction?.invoke(message)
        }
    }

    fun notifyNotificationArrived(message: String) {
        callbacks.let {
            if (it == null) {
                PushLogger.warning(TAG, "onNotificationArrived, message ignored: $message")
                return
            }
            it.notificationArrivedAction?.invoke(message)
        }
    }

    fun enableDebug(context: Context) {
        PushLogger.setEnabled(true)
        JPushInterface.setDebugMode(true)
    }

    fun preInit(context: Context) {
        PushLogger.debug(TAG, "preInt")
    }

    fun notifyRegistrationId(clientId: String) {
        callbacks.let {
            if (it == null) {
                PushLogger.warning(TAG, "registerId, message ignored: $clientId")
                return
            }
            it.registrationIdAction?.invoke(clientId)
        }
    }
}
