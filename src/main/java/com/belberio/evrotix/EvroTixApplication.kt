/*
 * Creates an InitManager in attachBaseContext and forwards application creation to it in onCreate.
 * The agreement-dependent setup waits until initModules, which the agreement screen calls after
 * consent. onCreate also publishes the instance statically, registers the screen-state manager and
 * the adapter provider, and attaches an activity-start counter.
 */
package com.belberio.evrotix

import android.app.Application
import android.content.Context
import app.adapter.AdapterProviderHolder
import app.init.InitManager
import app.screenstate.ScreenStateManager
import provider.ItemChildViewProvider

open class EvroTixApplication : Application() {

    companion object {

        /**
         * Assigned in onCreate, so calling getInstance or getAppContext before that throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var INSTANCE: EvroTixApplication

        fun getInstance(): EvroTixApplication {

            return INSTANCE
        }

        fun getAppContext(): Context {

            return getInstance().applicationContext
        }
    }

    private lateinit var initManager: InitManager
    private lateinit var lifecycleCallbacks: ActivityStartCounter
    val isInForeground: Boolean
        get() {
            return lifecycleCallbacks.startedCount == 0
        }

    protected override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // attachBaseContext runs before onCreate, so the manager already exists when
        // onApplicationCreate and initModules use it.
        initManager = InitManager()
        initManager.attachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()
        INSTANCE = this
        initManager.onApplicationCreate(this)

        ScreenStateManager.register(this)
        AdapterProviderHolder.provider = ItemChildViewProvider()
        lifecycleCallbacks = ActivityStartCounter()
        registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    fun initModules() {
        initManager.onAgreementAgree(this)
    }
}
