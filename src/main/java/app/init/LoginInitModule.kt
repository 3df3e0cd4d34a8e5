/*
 * Initializes the one-key login SDK during app startup. attachBaseContext stores the context that
 * initOneKeyLogin reads, so it must run before onCreate or onConfigured, or reading the lateinit
 * field throws. Initialization runs from onCreate, and again from onConfigured whenever the
 * protocol is not accepted.
 */
package app.init

import android.app.Application
import android.content.Context
import app.util.AppConfig
import application.AppInitializer
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.utils.Logger
import delegate.LazyServiceDelegate

class LoginInitModule : AppInitializer() {

    private val loginService: ILoginService by LazyServiceDelegate(null, ILoginService::class)

    private lateinit var context: Context

    override fun onCreate(application: Application) {
        initOneKeyLogin()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        context = base
    }

    override fun onConfigured(application: Application, isProtocolAccept: Boolean) {
        if (!isProtocolAccept) {
            initOneKeyLogin()
        }
    }

    private fun initOneKeyLogin() {
        Logger.log(TAG, "init LoginInitModule")

        // The callback only logs the init code and result, so a failed init does not stop startup.
        OneKeyLoginManager.getInstance()
            .init(context, "YOUR_APP_ID") { code, result ->
                Logger.log(TAG, "OneKeyLoginManager init $code $result")
            }

        // SDK debug mode is switched on only when the app's debug flag is set.
        if (AppConfig.debug) {
            OneKeyLoginManager.getInstance().setDebug(true)
        }
    }

    companion object {

        private const val TAG = "InitManager"
    }
}
