/*
 * Fills the shared state-to-icon map when the app is configured, so state pages show a drawable
 * per state. LOADING, HIDDEN and LOADING_DIALOG get no entry and fall back to the empty icon.
 */
package com.belberio.lib.common.base

import android.app.Application
import application.AppInitializer
import com.belberio.lib.common.R

class StateMappingInitializer : AppInitializer() {
    override fun onConfigured(app: Application, isDebug: Boolean) {
        // Writes go to the one shared instance that StateViewController reads.
        val map = StateResourceMap.getInstance()
        map.setResource(PageState.EMPTY, R.drawable.ic_state_empty)
        map.setResource(PageState.NETWORK, R.drawable.ic_state_network)
        map.setResource(PageState.HOUSE, R.drawable.ic_state_house)
        map.setResource(PageState.PENDING, R.drawable.ic_state_pending)
        map.setResource(PageState.LOGIN, R.drawable.ic_state_login)
    }
}
