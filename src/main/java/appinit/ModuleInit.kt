package appinit

import android.app.Application

/**
 * A library module's start-up hook; `main` tells whether this is the app's main process.
 */
abstract class ModuleInit {
    open fun onApplicationCreate(application: Application, main: Boolean) {
    }
}
