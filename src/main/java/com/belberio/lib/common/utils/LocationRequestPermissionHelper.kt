/*
 * Wraps location permission handling around LocationFetcher.fetchWithPermission, whose callback
 * receives a result function that is called with true on success. The full flow builds a
 * PermissionGuard with a two-day cache policy backed by the app store. It shows a full-screen
 * explanation dialog while the request proceeds, then dismisses it and reports success or a
 * LocationErrorStatus through fail. When permission is granted but no location provider is on, it
 * may add a one-time prompt that points to location settings. The quiet flow only checks denied
 * permissions and also needs an enabled provider before it reports success.
 */
package com.belberio.lib.common.utils

import android.Manifest
import android.content.Context
import android.location.LocationManager
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.belberio.lib.base.permission.CacheDelegate
import com.belberio.lib.base.permission.PermissionGuard
import com.belberio.lib.base.permission.PermissionHost
import com.belberio.lib.utils.location.LocationFetcher
import app.binding.TwoTextBinding
import com.belberio.evrotix.R

class LocationRequestPermissionHelper {
    /**
     * 检查定位权限，权限申请时展示弹窗，并且在未开启GPS功能时提示打开
     */
    fun checkAndRequestLocationWithFullyProcessDialog(
        activity: AppCompatActivity,
        permissionGuard: PermissionHost,
        requestMessageDesc: String,
        fail: ((LocationErrorStatus) -> Unit)? = null,
    ) {
        // Fetched up front so the permission callback can test provider state once the request
        // finishes.
        val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        // One dialog instance is shared: the intercept shows it and the permission callback
        // dismisses it.
        val dialog = MaterialDialog(activity)
        LocationFetcher.fetchWithPermission(activity) { result ->
            PermissionGuard.Builder()
                .withCachePolicy(delaySeconds = 2 * 24 * 60 * 60L, cacheDelegate = object : CacheDelegate<Long> {
                    override fun put(key: String, value: Long) {
                        getAppStore().putLong(key, value)
                    }

                    override fun get(key: String): Long {
                        // A key that has never been stored reads as 0.
                        return getAppStore().getLong(key, 0L)
                    }
                })
                .addPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .addPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .withIntercept { request ->
                    val view = TwoTextBinding.inflate(activity.layoutInflater).apply {
                        titleView.text = requestMessageDesc
                    }.root
                    dialog.customView(view = view)
                    dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    dialog.show()
                    // The request goes on right after the dialog is shown, so the dialog stays
                    // visible during the permission request.
                    request.proceed()
                }
                .build(permissionGuard)
                .requestPermissions { denied, _ ->
                    val islocationEnabled = isLocationEnabled(locationManager)
                    // Success needs every requested permission granted; a single denied entry,
                    // fine or coarse, counts as failure.
                    val passPermission = denied.isEmpty()
                    dialog.dismiss()
                    if (passPermission) {
                        // Success is reported before the provider check, so the caller can get
                        // true while location is still switched off.
                        result(true)
                    } else {
                        fail?.invoke(LocationErrorStatus.USER_REJECT_PERMISSION_OR_NO_PERMISSION)
                    }
                    if (passPermission && !islocationEnabled) {
                        // The GPS prompt is shown only once
                        val appStore = getAppStore()
                        // The flag is set on the first read, so the first pass with location
                        // disabled shows the prompt and every later pass returns here.
                        val show = appStore.getBoolean("show_location", false)
                        if (!show) {
                            appStore.putBoolean("show_location", true)
                        }
                        if (show) {
                            return@requestPermissions
                        }
                        val locationDialog = MaterialDialog(activity)
                        locationDialog.title(R.string.turn_on_gps_dialog_title)
                        locationDialog.message(R.string.turn_on_gps_dialog_message)
                        // Cancelling reports USER_CANCEL_GPS_FUNCTION; the dialog is not
                        // cancelable, so its buttons are the only way out.
                        locationDialog.negativeButton(R.string.turn_something_on_btn, null) {
                            fail?.invoke(LocationErrorStatus.USER_CANCEL_GPS_FUNCTION)
                        }
                        // Reports USER_GPS_FUNCTION_UNABLE before opening the system location
                        // settings.
                        locationDialog.positiveButton(R.string.open_settings_dialog_button, null) {
                            fail?.invoke(LocationErrorStatus.USER_GPS_FUNCTION_UNABLE)
                            PermissionGuard.openLocationSettings(activity)
                            locationDialog.dismiss()
                        }
                        locationDialog.cancelable(false)
                        locationDialog.lifecycleOwner(activity)
                        locationDialog.show()
                    }
                }

        }
    }

    /**
     * True when either the GPS or the network provider is on; for example, GPS off with network on
     * still counts as enabled.
     */
    fun isLocationEnabled(locationManager: LocationManager): Boolean {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * 检查定位权限，权限申请时不展示弹窗，并且在未开启GPS功能时不提示打开
     */
    fun checkPermissionAndRequestLocation(
        activity: AppCompatActivity,
        permissionGuard: PermissionHost,
        fail: ((LocationErrorStatus) -> Unit)? = null,
    ) {
        // No interception dialog, cache policy or settings prompt here; a disabled location is
        // reported as a failure instead.
        LocationFetcher.fetchWithPermission(activity) { result ->
            PermissionGuard.Builder()
                .addPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .addPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .build(permissionGuard)
                .checkDeniedPermissions { denied, _ ->
                    if (denied.isEmpty()) {
                        val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                        val locationEnable = isLocationEnabled(locationManager)
                        if (locationEnable) {
                            result(true)
                        } else {
                            fail?.invoke(LocationErrorStatus.USER_GPS_FUNCTION_UNABLE)
                        }
                    } else {
                        fail?.invoke(LocationErrorStatus.USER_REJECT_PERMISSION_OR_NO_PERMISSION)
                    }
                }
        }
    }
}
