/*
 * Sets up app-startup listeners on the message provider's flow: a message of type 100 logs the
 * user out, and one of type 10 uploads the logs. Both onCreate and onPostCreate call initSDK, and
 * a flag turns every call after the first into a no-op.
 */
package com.belberio.evrotix.init.module

import android.app.Application
import android.content.Context
import appinit.BaseInitModule
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.message.IMixcMessageProvider
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.collectIn
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.i1_2
import router.Router

class MessageInitModule : BaseInitModule() {
    lateinit var baseContext: Context
    /**
     * Keeps the two lifecycle callbacks from registering duplicate collectors.
     */
    private var sdkInitialized = false
    override fun onCreate(application: Application) {
        initSDK()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        baseContext = base
    }

    override fun onPostCreate(application: Application) {
        initSDK()
    }

    fun initSDK() {
        if (sdkInitialized) return
        // The flag is set before any work, so if a later step throws, further calls still return
        // early and do not retry.
        sdkInitialized = true
        Logger.log("InitManager", "init MessageInitModule")

        Router.getInstance().navigation(IMixcMessageProvider::class.java)

        val flow = (Router.getInstance().navigation(IMixcMessageProvider::class.java) as IMixcMessageProvider).messageFlow()

        // Each type-100 message calls logout on the login service that the router returns.
        flow.filter { it.messageType() == 100 }
            .collectIn(i1_2) {
                (Router.getInstance().navigation(ILoginService::class.java) as ILoginService).logout()
            }

        // A second flow taken from the same provider is filtered separately, for type 10.
        val logFlow = (Router.getInstance().navigation(IMixcMessageProvider::class.java) as IMixcMessageProvider).messageFlow()

        logFlow.filter { it.messageType() == 10 }
            .collectIn(i1_2) {
                Logger.log("InitManager", "log upload push Arrived, start upload log....")
                Logger.uploadLog()
            }
    }

    override fun isEnabled(): Boolean {
        return true
    }
}
