package app.common

import android.app.Application
import application.AppInitializer
import com.belberio.lib.common.page.PageContainerInit

/**
 * Runs the common library's own module set-up (the page container's actions) from the app's
 * InitManager.
 */
class CommonInitModule : AppInitializer() {
    override fun onConfigured(application: Application, init: Boolean) {
        PageContainerInit().onApplicationCreate(application, true)
    }
}
