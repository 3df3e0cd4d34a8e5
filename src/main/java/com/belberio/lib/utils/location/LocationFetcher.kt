package com.belberio.lib.utils.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import java.util.Locale

/**
 * Locates the device once per request: the caller's permission step gets a callback, and when that is
 * answered with true the newest last-known fix of the enabled providers (else one fresh update) is
 * geocoded and sent to [locationFlow].
 */
object LocationFetcher {

    class LocationResult(val location: Location, val addressList: List<Address>?) {
        val addresses: List<Address>? get() = addressList
    }

    private val flow = MutableSharedFlow<LocationResult?>(extraBufferCapacity = 1)

    fun locationFlow(): Flow<LocationResult?> = flow

    fun getLocationFlow(): Flow<LocationResult?> = flow

    fun fetchWithPermission(context: Context, request: ((Boolean) -> Unit) -> Unit) {
        val appContext = context.applicationContext
        request { granted -> if (granted) locate(appContext) }
    }

    fun fetchLocation(context: Context, request: ((Boolean) -> Unit) -> Unit) = fetchWithPermission(context, request)

    fun startLocate(context: Context, request: ((Boolean) -> Unit) -> Unit) = fetchWithPermission(context, request)

    @SuppressLint("MissingPermission")
    private fun locate(context: Context) {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        try {
            val providers = manager.getProviders(true)
            val last = providers.mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
            if (last != null) {
                publish(context, last)
            } else if (providers.isNotEmpty()) {
                @Suppress("DEPRECATION")
                manager.requestSingleUpdate(providers[0], { publish(context, it) }, Looper.getMainLooper())
            }
        } catch (e: SecurityException) {
            flow.tryEmit(null)
        }
    }

    private fun publish(context: Context, location: Location) {
        Thread {
            val addresses = try {
                @Suppress("DEPRECATION")
                Geocoder(context, Locale.getDefault()).getFromLocation(location.latitude, location.longitude, 1)
            } catch (e: Exception) {
                null
            }
            flow.tryEmit(LocationResult(location, addresses))
        }.start()
    }
}
