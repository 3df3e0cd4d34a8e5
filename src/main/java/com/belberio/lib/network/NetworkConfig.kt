/*
 * Stores the chosen host type in the private "network_config" preferences. getHostType returns 0
 * until setHostType has saved a value.
 */
package com.belberio.lib.network

import android.content.Context

private const val SP_NETWORK_CONFIG = "network_config"

private const val KEY_HOST_TYPE = "host_type"

fun getHostType(context: Context): Int {
    return context.getSharedPreferences(SP_NETWORK_CONFIG, Context.MODE_PRIVATE).getInt(KEY_HOST_TYPE, 0)
}

fun setHostType(context: Context, hostType: Int) {
    context.getSharedPreferences(SP_NETWORK_CONFIG, Context.MODE_PRIVATE).edit()?.let {
        it.putInt(KEY_HOST_TYPE, hostType)
        // apply updates the in-memory preferences at once and writes to disk later, so an
        // immediate getHostType already sees the new value.
        it.apply()
    }
}
