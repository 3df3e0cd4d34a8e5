/*
 * Starts analytics, the debug monitor and the base-info events, and then keeps community and user
 * analytics properties current by collecting the login service's flows. initReport runs from
 * onCreate, and from onConfigured outside the main process. Both paths go on only when
 * ProcessUtils reports the main process. attachBaseContext must run first, because context backs
 * locationManager and every tracking call.
 */
package com.belberio.evrotix.init.module

import android.app.Application
import android.content.Context
import android.location.LocationManager
import application.AppInitializer
import delegate.LazyServiceDelegate
import app.util.AppConfig
import com.blankj.utilcode.util.NotificationUtils
import com.blankj.utilcode.util.ProcessUtils
import com.belberio.lib.common.organization.OrganizationHelper
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.debug.DebugToolInit
import com.belberio.lib.report.ReportInfoProvider
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.collectIn
import kotlinx.coroutines.GlobalScope

class ReportInitModule : AppInitializer() {
    /**
     * The login state, current community and user from this service set whether reporting is
     * enabled and which App_start properties are sent.
     */
    private val loginService by LazyServiceDelegate<ILoginService>(null, ILoginService::class)
    private lateinit var context: Context
    /**
     * Lazy, so context is first read on use; any use before attachBaseContext fails because
     * context is an unset lateinit.
     */
    private val locationManager by lazy {
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    private fun initReport() {
        Logger.info("InitManager", "init ReportInitModule")
        // When this is not the main process, nothing below runs, including the App_start event.
        if (ProcessUtils.isMainProcess()) {
            // Reporting is turned on only while a user is logged in; the community id, community
            // name and user id are null when there is none.
            ReportManager.EventTracker.initAnalytics(
                context, AppConfig.debug, reportEnabled = loginService.isLogin(),
                loginService.getCurrCommunity()?.communityId,
                loginService.getCurrCommunity()?.communityName,
                loginService.getUserInfo()?.userId,
            )
            //初始化监视器
            ReportManager.EventTracker.initMonitor({
                // The first lambda hands each item it receives to DebugToolInit's monitor; the
                // second returns whether that monitor is enabled.
                DebugToolInit.addReportToMonitor(it)
            }, {
                DebugToolInit.reportMonitorEnabled()
            })
            // Runs only after the analytics and monitor setup above, so every event it sends goes
            // through the configured tracker.
            reportBaseInfo()
        }
    }

    override fun onCreate(application: Application) {
        initReport()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        context = base
    }

    override fun onConfigured(application: Application, isMainProcess: Boolean) {
        if (!isMainProcess) {
            initReport()
        }
    }

    /**
     * 上报基础信息
     */
    fun reportBaseInfo() {
        // There are three App_start paths. Logged in with a complete community: the event waits
        // for the org lookup and carries org_name and city_company_name. Same case but the lookup
        // returns null: it carries only the base info. Otherwise: it is sent at once with the base
        // info.
        if (loginService.isLogin() && loginService.getCurrCommunity()?.isComplete() == true) {
            OrganizationHelper.fetchOrgInfo(communityId = loginService.getCurrCommunity()?.communityId) { communityInfo ->
                communityInfo?.let { bean ->
                    val properties = mutableMapOf<String, Any>().apply {
                        putAll(ReportInfoProvider.collectInfo())
                        // toString() gives the text "null" if a company field is null, so the key
                        // is always present.
                        put("org_name", bean.communityCityCompany.toString())
                        put("city_company_name", bean.communitySubCityCompany.toString())
                    }

                    ReportManager.EventTracker.trackEvent(
                        context,
                        "App_start",
                        properties
                    )

                    //设置父子公司
                    ReportManager.EventTracker.setCommunityContext(
                        loginService.getCurrCommunity()?.communityId,
                        loginService.getCurrCommunity()?.communityName,
                        bean.communityCityCompany,
                        bean.communitySubCityCompany,
                        "首页",
                        "示例服务首页"
                    )
                } ?: run {
                    // The org lookup gave no data, so App_start goes out with the base info alone.
                    ReportManager.EventTracker.trackEvent(
                        context,
                        "App_start",
                        ReportInfoProvider.collectInfo()
                    )
                }
            }
        } else {
            // Not logged in, or the community is incomplete: the org lookup is skipped.
            ReportManager.EventTracker.trackEvent(
                context,
                "App_start",
                ReportInfoProvider.collectInfo()
            )
        }

        //把推送状态和定位状态放到应用播放统计
        ReportManager.EventTracker.trackEventWithApplication(
            "app_push",
            mapOf("app_push_switch_status" to NotificationUtils.areNotificationsEnabled())
        )
        // Any Throwable from the location service is only logged, and app_location is then not
        // tracked. For example, GPS off and network on records true.
        try {
            //判断GPS 和NetWork是否开启
            val gpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            ReportManager.EventTracker.trackEventWithApplication(
                "app_location",
                mapOf(
                    "app_location_service_status" to
                        (gpsProvider || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
                )
            )
        } catch (e: Throwable) {
            // The app_push event above has already been tracked, so a location failure does not
            // affect it.
            Logger.info("InitManager", "getLocationStatus error:" + e.message)
        }

        //统计小区id
        loginService.currentCommunityFlow().collectIn(GlobalScope) {
            // Null and incomplete community emissions are ignored. Each complete one registers the
            // community id and name, then the org names once the lookup returns. Both collectors
            // run in GlobalScope, so they outlive this call, and each further call to
            // reportBaseInfo adds more.
            it?.let { info ->
                if (info.isComplete()) {
                    //上报社区id
                    ReportManager.EventTracker.registerSuperProperties(
                        context,
                        mapOf(
                            "common_community_id" to info.communityId,
                            "common_community_name" to info.communityName
                        )
                    )
                    // The org super properties and the community context are set only when the
                    // lookup returns data.
                    OrganizationHelper.fetchOrgInfo(communityId = info.communityId) { communityInfo ->
                        communityInfo?.let { bean ->
                            //上报父子公司
                            ReportManager.EventTracker.registerSuperProperties(
                                context,
                                mapOf(
                                    "org_name" to bean.communityCityCompany.toString(),
                                    "city_company_name" to bean.communitySubCityCompany.toString()
                                )
                            )
                            // Reads the login service's current community at callback time rather
                            // than the emitted info, so a later switch wins.
                            ReportManager.EventTracker.setCommunityContext(
                                loginService.getCurrCommunity()?.communityId,
                                loginService.getCurrCommunity()?.communityName,
                                bean.communityCityCompany,
                                bean.communitySubCityCompany,
                                "首页",
                                "示例服务首页"
                            )
                        }
                    }
                }
            }
        }

        //统计用户id
        loginService.currentUserInfoFlow().collectIn(GlobalScope) { info ->
            ReportManager.EventTracker.registerSuperProperty(
                context,
                "common_user_id",
                info?.userId.toString()
            )
        }
    }

}
