/*
 * Replies to a page's location request with longitude, latitude and city name, after making sure
 * location permission is granted. The request JSON is parsed first, and the Activity must also be
 * a PermissionHost. A collector on the location flow is started in the Activity's lifecycle scope,
 * and only then is permission checked. Permission failures reply with the error's code and
 * message, and a rejection first gets a second attempt with an explanatory dialog.
 */
package com.belberio.lib.common.view.webview.api

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.registry.Registrable
import com.belberio.lib.base.permission.PermissionHost
import com.belberio.lib.common.model.JsLocationRequestModel
import com.belberio.lib.common.view.webview.bean.JsCallbackBean
import com.belberio.lib.common.view.webview.bean.JsLocationModel
import com.belberio.lib.common.utils.LocationErrorStatus
import com.belberio.lib.common.utils.LocationRequestPermissionHelper
import com.belberio.lib.common.dialog.cityName
import com.belberio.lib.network.gson.GsonAccessor
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.collectIn
import com.belberio.lib.utils.location.LocationFetcher
import bridge.JsApiHandler
import bridge.JsCallback
import com.belberio.evrotix.R

/**
 *  获取当前位置坐标
 */
class FetchLocationApi(val context: AppCompatActivity) : Registrable {

    override fun getName(): String {
        return "fetchLocation"
    }

    private fun handleRequest(s: String, callback: JsCallback) {
        Logger.log("WebViewApiRegister", "${this.getName()} $s")
        fetchLocation(s, callback)
    }

    /**
     * Any Throwable thrown directly within this call, during parsing, starting collection or
     * starting the permission check, is reported as a parameter error.
     */
    fun fetchLocation(s: String, callback: JsCallback) {
        Logger.log("WebViewApiRegister", "${this.getName()} $s")
        try {
            // Gson returns null for empty input, so requestModel is accessed null-safely below.
            val requestModel = GsonAccessor.getSafeGson().fromJson(s, JsLocationRequestModel::class.java)
            val permissionGuard = context as? PermissionHost
            if (permissionGuard == null) {
                callback.onCallBack(JsCallbackBean.networkError("permissionGuard is null"))
                return
            }
            // Each emitted location whose address list has a first entry sends a success reply, so
            // the callback can be called more than once. Emissions without an address are ignored.
            LocationFetcher.getLocationFlow().collectIn(context.lifecycleScope) {
                it?.addresses?.getOrNull(0)?.let { address ->
                    Logger.log("WebViewApiRegister", "getAddress:${address.cityName()}")
                    callback.onCallBack(
                        JsCallbackBean.success(
                            JsLocationModel(
                                address.longitude,
                                address.latitude,
                                address.cityName()
                            )
                        )
                    )
                }
            }

            val permissionHelper = LocationRequestPermissionHelper()
            permissionHelper.checkPermissionAndRequestLocation(
                context,
                permissionGuard
            ) { errorStatus ->
                if (errorStatus == LocationErrorStatus.USER_REJECT_PERMISSION_OR_NO_PERMISSION) {
                    // The description shown in the dialog comes from the request, or from the
                    // app's default location text when the request gives none.
                    LocationRequestPermissionHelper().checkAndRequestLocationWithFullyProcessDialog(
                        context,
                        permissionGuard,
                        requestModel?.permissionRequireDesc
                            ?: context.getString(R.string.location_permission_desc)
                    ) { errorStatusSecond ->
                        callback.onCallBack(
                            JsCallbackBean.buildError(
                                errorStatusSecond.code,
                                errorStatusSecond.message
                            )
                        )
                    }
                } else {
                    callback.onCallBack(JsCallbackBean.buildError(errorStatus.code, errorStatus.message))
                }
            }
        } catch (ex: Throwable) {
            callback.onCallBack(JsCallbackBean.paramError())
        }
    }

    override fun register(): JsApiHandler {
        return JsApiHandler { request: String, callback: JsCallback ->
            handleRequest(request, callback)
        }
    }
}
