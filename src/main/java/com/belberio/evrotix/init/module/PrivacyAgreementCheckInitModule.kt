package com.belberio.evrotix.init.module

import android.app.Application
import application.AppInitializer
import com.belberio.lib.debug.DebugToolInit

/**
 * While consent is pending, the debug tools watch for privacy-sensitive calls; the agreement
 * screen turns the watch off (DebugToolInit.privacyAgreementUnCheck) when the user agrees.
 */
class PrivacyAgreementCheckInitModule : AppInitializer() {
    override fun onConfigured(application: Application, consentPending: Boolean) {
        if (consentPending) {
            DebugToolInit.privacyAgreementCheck()
        }
    }
}
