/*
 * Enables the GPS and network providers on Robolectric's LocationManager shadow and gives each a
 * last known fix. The network fix is newer, with time 2000 against 1000. The test starts
 * collecting the first value of getLocationFlow before any fetch. It then calls
 * fetchWithPermission once with a permission callback answering false and once answering true, and
 * expects the network fix within 5 seconds.
 */
package com.belberio.lib.utils.location

import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationFetcherTest {

    /** Once the caller reports the permission granted, the newest fix of the enabled providers is emitted. */
    @Test
    fun grantedFetchEmitsTheNewestFix() {
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, 22.54, 114.05, 1_000))
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(LocationManager.NETWORK_PROVIDER, 22.60, 113.90, 2_000))

        val result = runBlocking {
            // UNDISPATCHED runs the collector up to its first suspension right away, so it is
            // subscribed before either fetch can emit.
            val first = async(start = CoroutineStart.UNDISPATCHED) { LocationFetcher.getLocationFlow().first() }
            // The lambda stands for the permission request; the test answers it through the
            // callback it receives.
            LocationFetcher.fetchWithPermission(app) { answer -> answer(false) } // denied: nothing is located
            LocationFetcher.fetchWithPermission(app) { answer -> answer(true) }
            withTimeout(5_000) { first.await() }
        }

        // 22.60 and 113.90 belong to the network fix, whose time of 2000 is newer than the GPS
        // fix's 1000.
        assertEquals(22.60, result!!.latitude, 1e-9)
        assertEquals(113.90, result.longitude, 1e-9)
    }

    /**
     * Only the relative order of the times decides which fix counts as newest here.
     */
    private fun fix(provider: String, lat: Double, lon: Double, time: Long) =
        Location(provider).apply { latitude = lat; longitude = lon; this.time = time }
}
