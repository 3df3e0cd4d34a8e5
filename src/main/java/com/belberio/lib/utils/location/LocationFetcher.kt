package com.belberio.lib.utils.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.LocationManager
import com.belberio.lib.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/** A located position and the addresses the geocoder found for it (empty when it found none). */
class LocationResult(val latitude: Double, val longitude: Double, val addresses: List<Address>)

/**
 * Locates the device through the platform LocationManager (the newest last-known fix of the GPS and
 * network providers) and reverse-geocodes it. Each attempt emits one result on getLocationFlow(): null
 * when no provider has a fix. A collector that has not taken the last result misses it for the newer one
 * rather than holding up the next attempt.
 */
object LocationFetcher {
    private val results = MutableSharedFlow<LocationResult?>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    fun getLocationFlow(): Flow<LocationResult?> = results

    /**
     * Hands request a callback; the caller asks for the location permission and answers it with the
     * outcome. Locating starts only on true.
     */
    fun fetchWithPermission(context: Context, request: (result: (Boolean) -> Unit) -> Unit) {
        val appContext = context.applicationContext
        request { granted ->
            if (granted) fetch(appContext)
        }
    }

    /** The name LocationWorker calls [fetchWithPermission] by. */
    fun fetchLocation(context: Context, request: (result: (Boolean) -> Unit) -> Unit) = fetchWithPermission(context, request)

    @SuppressLint("MissingPermission")
    private fun fetch(context: Context) {
        CoroutineScope(Dispatchers.IO).launch {
            val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val location = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
                .filter { manager.isProviderEnabled(it) }
                .mapNotNull { runCatching { manager.getLastKnownLocation(it) }.getOrNull() }
                .maxByOrNull { it.time }
            if (location == null) {
                Logger.warn("LocationFetcher", "no location fix")
                results.emit(null)
                return@launch
            }
            @Suppress("DEPRECATION")
            val addresses = runCatching {
                Geocoder(context).getFromLocation(location.latitude, location.longitude, 1)
            }.getOrNull().orEmpty()
            results.emit(LocationResult(location.latitude, location.longitude, addresses))
        }
    }
}
