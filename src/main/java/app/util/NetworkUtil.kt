/*
 * Reports whether the device has a usable network, leaning toward true whenever the system cannot
 * tell.
 */
package app.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.belberio.lib.utils.Logger

object NetworkUtil {
    fun isNetworkAvailable(context: Context): Boolean {
        val systemService = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE)
        val connect = systemService as? ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            var networkCapabilities: NetworkCapabilities? = null
            if (connect != null) {
                try {
                    // With no active network the answer is false at once.
                    val network = connect.activeNetwork ?: return false
                    networkCapabilities = connect.getNetworkCapabilities(network)
                } catch (e: Throwable) {
                    Logger.e("NetworkUtil", "getNetworkCapabilities e:" + e.message)
                }
            }
            // Capabilities stay null when the connectivity service is missing or the lookup threw,
            // and that case counts as connected. Otherwise a Wi-Fi, cellular, Ethernet or
            // Bluetooth transport is required.
            return if (networkCapabilities == null) {
                true
            } else {
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || networkCapabilities.hasTransport(
                    NetworkCapabilities.TRANSPORT_ETHERNET
                ) || networkCapabilities.hasTransport(
                    NetworkCapabilities.TRANSPORT_BLUETOOTH
                )
            }
        }

        //api Android 6 以下没有NetworkCapabilities
        var isAvailable = true
        // Below API 23 only a present but disconnected NetworkInfo gives false; a null manager or
        // null info gives true.
        val networkInfo = connect?.activeNetworkInfo
        if (networkInfo != null) {
            isAvailable = networkInfo.isConnected
        }
        return isAvailable
    }
}
