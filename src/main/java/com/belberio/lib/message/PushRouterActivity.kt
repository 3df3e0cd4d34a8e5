/*
 * Receives push-notification clicks, reports each click to JPush, then rebroadcasts the intent's
 * payload extra inside this app and closes itself. A fresh launch and a reused instance take the
 * same path: reportOpened, then forwardPayload, which calls finish whether or not a payload is
 * present.
 */
package com.belberio.lib.message

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import cn.jpush.android.api.JPushInterface
import app.log.PushLogger
import java.math.BigInteger
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.UUID

class PushRouterActivity : AppCompatActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        if (intent != null) {
            val reported = reportOpened(intent)
            PushLogger.verbose("lib_message", "report push click: $reported")
            forwardPayload(intent.getStringExtra("payload"))
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            reportOpened(intent)
            forwardPayload(intent.getStringExtra("payload"))
        }
    }

    // Reports the notification click to JPush under a generated message id.
    private fun reportOpened(intent: Intent): Boolean {
        try {
            val task = intent.getStringExtra("gttask")
            intent.getStringExtra("gtaction")
            val clientId = PushServiceHelper.instance.getRegistrationId(applicationContext)
            val uuid = UUID.randomUUID().toString()
            // The id joins the task extra, the registration id and a random UUID with its dashes
            // removed, so each click reports a different id; its MD5 is sent as hex, and
            // BigInteger drops any leading zeros.
            val flowId = task + clientId + Regex("-").replace(uuid, "")
            val md5 = MessageDigest.getInstance("MD5")
            JPushInterface.reportNotificationOpened(
                this,
                BigInteger(1, md5.digest(flowId.toByteArray(StandardCharsets.UTF_8))).toString(16)
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // A failure only prints a stack trace and returns false; the caller still forwards the
            // payload afterwards.
            return false
        }
        return true
    }

    private fun forwardPayload(payload: String?) {
        if (payload.isNullOrEmpty()) {
            PushLogger.error("lib_message", "payload is empty:$intent , close router")
            finish()
            return
        }
        PushLogger.debug("lib_message", "sendBroadcast:$payload")
        val i = Intent("com.belberio.lib.message.action.MESSAGE_ARRIVED")
        // Restricting the broadcast to this package keeps it from reaching other apps.
        i.setPackage(packageName)
        i.putExtra("payload", payload)
        sendBroadcast(i)
        finish()
    }
}
