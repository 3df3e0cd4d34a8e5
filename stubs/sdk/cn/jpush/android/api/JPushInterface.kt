// Stand-in for the JPush (极光推送) Android SDK, which no registry serves: only the members the app calls.
// There is no push server here: init gives the device a registration id (kept in the app's preferences) and
// no message arrives by itself; the receivers are called as the SDK would call them.
package cn.jpush.android.api

import android.content.Context
import android.util.Log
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
        getRegistrationID(context)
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
