/*
 * Sets up the push-message SDK at app start and routes its callbacks into the app's message
 * service and event bus. attachBaseContext stores the context that initSDK reads, so it has to run
 * before initSDK. onConfigured pre-initializes the push helper. In the main process it also turns
 * on debug mode when configured and starts foreground tracking. It runs initSDK at once unless
 * delayInit is set, and onCreate also calls initSDK. initSDK registers the push callbacks, creates
 * the notification channel, registers MessageReceiver in the main process, and subscribes to
 * arriving messages of types 100 and 10. The inForeground flag in the companion is written by the
 * lifecycle observer and read by MessageReceiver.
 */
package com.evrotix.message

import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.event.ConsumableEvent
import app.event.EventBus
import app.util.AppConfig
import application.AppInitializer
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ProcessUtils
import com.blankj.utilcode.util.Utils
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.service.IMixcMessageService
import com.belberio.lib.common.service.bean.MessageInfo
import com.belberio.lib.message.PushServiceHelper
import com.belberio.lib.network.gson.GsonAccessor
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.collectIn
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class MessageInitModule : AppInitializer() {
    /**
     * Calls initSDK with no delayInit check, so it depends on context already being set by
     * attachBaseContext.
     */
    override fun onCreate(application: Application) {
        initSDK()
    }

    /**
     * Set in attachBaseContext; reading it in initSDK before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        context = base
    }

    /**
     * preInit runs in every process that reaches this method, while debug mode and the lifecycle
     * observer are set up only in the main process.
     */
    override fun onConfigured(application: Application, delayInit: Boolean) {
        Logger.log(TAG, "init MessageInitModule")
        PushServiceHelper.instance.preInit(application)
        if (ProcessUtils.isMainProcess() && AppConfig.debug) PushServiceHelper.instance.enableDebug(application)
        if (ProcessUtils.isMainProcess()) registerLifecycleCallback()
        // When delayInit is true, setup waits for a later initSDK call, such as the one in
        // onCreate.
        if (!delayInit) initSDK()
    }

    fun initSDK() {
        Logger.e(TAG, "initialize")
        PushServiceHelper.instance
            .initialize(context) {
                onRegistrationId {
                    Logger.e(
                        TAG,
                        "onRegisterId: $it"
                    )
                    // Binds this device to the signed-in user, so the user's messages are pushed to it.
                    (ARouter.getInstance().navigation(IMixcMessageService::class.java) as IMixcMessageService)
                        .registerPushID(context, it).collectIn(CoroutineScope(Dispatchers.IO))
                }
                onInitialized {
                    Logger.e(TAG, "onUnregister")
                }
                // Notification payloads are parsed from JSON into MessageInfo and passed to the
                // message service's onMessageArrived.
                onNotificationArrived {
                    Logger.e(TAG, "onNotificationArrived: $it")
                    val msgInfo = GsonAccessor.getGson()
                        .fromJson(it, MessageInfo::class.java)
                    ((ARouter.getInstance()
                        .navigation(IMixcMessageService::class.java)) as IMixcMessageService).onMessageArrived(
                        msgInfo
                    )
                }
                // Pass-through messages go to the event bus under "message_receive", the same key
                // MessageReceiver uses while the app is in the foreground.
                onMessageArrived {
                    Logger.e(
                        TAG,
                        "onMsgArrived: $it"
                    )
                    val msgInfo = GsonAccessor.getGson()
                        .fromJson(it, MessageInfo::class.java)
                    EventBus
                        .send("message_receive", ConsumableEvent(value = msgInfo))
                }
            }

        isXiaomiDevice()

        // Creates a single channel with id "105199"; createChannel uses only the map key, not the
        // Int value.
        context.createChannels(mapOf("105199" to 105199))

        Logger.e(TAG, "register MessageReceiver")
        // On API 33 and later, RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app;
        // the older overload takes no such flag.
        if (ProcessUtils.isMainProcess()) {
            val filter = IntentFilter()
            filter.addAction("com.belberio.lib.message.action.MESSAGE_ARRIVED")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Utils.getApp().registerReceiver(MessageReceiver(), filter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                Utils.getApp().registerReceiver(MessageReceiver(), filter)
            }
        }

        // Message type 100: refresh house data
        (ARouter.getInstance().navigation(IMixcMessageService::class.java) as IMixcMessageService)
            .getMessageArrived().filter { it?.msgType == 100 }
            .collectIn(CoroutineScope(Dispatchers.IO)) {
                // Runs for each arriving message whose msgType is 100; a null message fails the
                // filter through the safe call.
                Logger.log(TAG, "push to houseRefresh")
                (ARouter.getInstance().navigation(ILoginService::class.java) as ILoginService).houseRefresh()
            }

        // Message type 10: upload logs
        (ARouter.getInstance().navigation(IMixcMessageService::class.java) as IMixcMessageService)
            .getMessageArrived().filter { it?.msgType == 10 }
            .collectIn(CoroutineScope(Dispatchers.IO)) {
                // Runs for each arriving message whose msgType is 10, and starts the log upload
                // from the IO scope.
                Logger.log(TAG, "log upload push Arrived, start upload log....")
                Logger.uploadLogs()
            }
    }

    /**
     * Lowercases the manufacturer and compares it with two names. For example, "Xiaomi" becomes
     * "xiaomi" and returns true, "Redmi" also returns true, and any other name or null returns
     * false.
     */
    fun isXiaomiDevice(): Boolean {
        val manufactureName = Build.MANUFACTURER
        if (null != manufactureName) {
            Logger.e(TAG, "MANUFACTURER $manufactureName")
            val lowercaseName = manufactureName.lowercase()
            return "xiaomi" == lowercaseName || "redmi" == lowercaseName
        }
        return false
    }

    /**
     * Watches the whole process lifecycle: ON_START sets inForeground to true and ON_STOP sets it
     * to false. Any exception while getting the owner or adding the observer is logged and
     * dropped, which leaves the flag at false.
     */
    fun registerLifecycleCallback() {
        try {
            ProcessLifecycleOwner.get()
                .lifecycle.addObserver(object : LifecycleObserver {
                    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
                    fun onEnterBackground() {
                        inForeground = false
                        Logger.e(TAG, "App entered background")
                    }

                    @OnLifecycleEvent(Lifecycle.Event.ON_START)
                    fun onEnterForeground() {
                        inForeground = true
                        Logger.e(TAG, "App entered foreground")
                    }
                })
        } catch (e: Exception) {
            Logger.logInfo(TAG, "Register lifecycle callback failed: ${e.message}")
        }
    }

    companion object {

        private const val TAG = "MessageInitModule"

        /**
         * Only the main process registers the observer, so in any other process this flag stays
         * false.
         */
        private var inForeground = false

        /**
         * MessageReceiver reads this to choose between posting to the event bus and relaunching
         * the app.
         */
        fun isInForeground(): Boolean {
            return inForeground
        }
    }
}
