// Stand-in for the JPush (极光推送) Android SDK, which no registry serves: only the members the app calls.
// There is no push server here: init gives the device a registration id (kept in the app's preferences) and
// reports it to the app's message service; no message arrives by itself: JPushChannel hands one to that service
// as the SDK would.
package cn.jpush.android.api

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import cn.jpush.android.service.JPushMessageService
import java.util.UUID

object JPushInterface {
    private const val PREFS = "jpush_stand_in"
    private var debug = false

    @JvmStatic
    fun setDebugMode(debug: Boolean) {
        this.debug = debug
    }

    @JvmStatic
    fun init(context: Context) {
        val registrationId = getRegistrationID(context)
        // The SDK registers in the background and then calls the app's onRegister.
        Handler(Looper.getMainLooper()).post { messageService(context)?.onRegister(context, registrationId) }
    }

    /** The app's JPushMessageService: the service its manifest declares for the SDK's action. */
    internal fun messageService(context: Context): JPushMessageService? {
        val intent = Intent("cn.jpush.android.intent.SERVICE_MESSAGE").setPackage(context.packageName)
        val name = context.packageManager.queryIntentServices(intent, 0).firstOrNull()?.serviceInfo?.name ?: return null
        return Class.forName(name).getDeclaredConstructor().newInstance() as JPushMessageService
    }

    @JvmStatic
    fun getRegistrationID(context: Context): String {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        return prefs.getString("registrationId", null)
            ?: UUID.randomUUID().toString().replace("-", "").take(20).also {
                prefs.edit().putString("registrationId", it).apply()
            }
    }

    @JvmStatic
    fun reportNotificationOpened(context: Context, msgId: String) {
        if (debug) Log.d("JPushInterface", "notification opened $msgId")
    }
}
