/*
 * Routes app analytics to two SDKs: Analysys receives custom events, page events and business
 * exceptions through trackEvent, trackPage and trackException, while Sensors receives typed
 * business events whose JSON properties are built here and sent through trackSensorsEvent. All
 * state lives in the companion object EventTracker, so every caller shares one set of community
 * and page fields, one monitor callback and one report flag. initAnalytics configures Analysys and
 * then calls initSensorsData, which registers a provider that reads the community and page fields
 * each time a Sensors event is sent. In debug or push builds, Analysys events and pages are only
 * logged unless the provider set by initMonitor returns true.
 */
package com.belberio.lib.report

import android.content.Context
import android.os.Build
import delegate.LazyServiceDelegate
import app.util.AppConfig
import com.analysys.AnalysysAgent
import com.analysys.AnalysysConfig
import com.analysys.EncryptEnum
import com.blankj.utilcode.util.Utils
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.utils.Logger
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Holds no instance state; everything is reached through the companion, as
 * ReportManager.trackEvent(...) or ReportManager.eventTracker.trackEvent(...).
 */
class ReportManager {

    /**
     * A named companion, so EventTracker and ReportManager both reach this single object; its vars
     * are shared by every caller and are read by the Sensors property provider each time an event
     * is tracked.
     */
    companion object EventTracker {

        /** The form most callers read the tracker under. */
        val eventTracker: EventTracker
            get() = this

        /**
         * Gets the same one-line text that trackEvent and trackPage log, whether or not the event
         * was sent; until initMonitor sets it, nothing is forwarded.
         */
        private var monitorCallback: ((String) -> Unit)? = null

        /**
         * Consulted only in debug or push builds: when it is null or returns false, trackEvent and
         * trackPage log instead of sending to Analysys.
         */
        private var monitorEnabledProvider: (() -> Boolean)? = null

        /**
         * The community fields are read by the Sensors dynamic provider per event;
         * setCommunityContext never sets them back to null, so once set they stay until another
         * non-null value replaces them.
         */
        private var communityId: String? = null

        private var communityName: String? = null

        private var communityCityCompany: String? = null

        private var communitySubcityCompany: String? = null

        /**
         * The page fields, unlike the community ones, are overwritten on every setCommunityContext
         * call, so a call that omits them clears them.
         */
        private var pageType: String? = null

        private var pageName: String? = null

        /**
         * Written by setReportEnabled, including through initAnalytics, and returned by
         * isReportEnabled.
         */
        private var reportEnabled: Boolean = false

        /**
         * 设置公共参数
         */

        fun setCommunityContext(
            communityId: String? = null,
            communityName: String? = null,
            communityCityCompany: String? = null,
            communitySubcityCompany: String? = null,
            pageType: String? = null,
            pageName: String? = null
        ) {
            // A null argument keeps the current value, so setCommunityContext(communityName = "B")
            // changes the name and keeps the stored id. An empty string is stored, and the Sensors
            // provider then leaves that key out.
            if (communityId != null) {
                this@EventTracker.communityId = communityId
            }
            if (communityName != null) {
                this@EventTracker.communityName = communityName
            }
            if (communityCityCompany != null) {
                this@EventTracker.communityCityCompany = communityCityCompany
            }
            if (communitySubcityCompany != null) {
                this@EventTracker.communitySubcityCompany = communitySubcityCompany
            }
            // Assigned even when null: setCommunityContext(communityId = "1") also clears pageType
            // and pageName.
            this@EventTracker.pageType = pageType
            this@EventTracker.pageName = pageName
        }

        /**
         * 设置是否开启上报
         */
        fun setReportEnabled(enabled: Boolean) {
            reportEnabled = enabled
        }

        /**
         * 获取是否开启上报
         */
        fun isReportEnabled(): Boolean {
            return reportEnabled
        }

        /**
         * 记录自定义事件
         */
        fun trackEventWithApplication(event: String, map: Map<String, Any>? = null) {
            // Uses the Application from Utils.getApp() as the context, for callers that hold none.
            val application = Utils.getApp()
            trackEvent(application, event, map)
        }

        /**
         * 记录自定义事件
         */
        fun trackEvent(context: Context, event: String, map: Map<String, Any>? = null) {
            // Release builds always send. Debug or push builds send only when the provider exists
            // and returns true; with no provider, ?.invoke yields null, which is not true, so the
            // event is only logged.
            if (!AppConfig.isDebugOrPushBuild() || monitorEnabledProvider?.invoke() == true) {
                AnalysysAgent.track(context, event, map)
                Logger.info("ReportManager", "event $event, eventInfo $map")
            } else {
                Logger.info("ReportManager", "event $event, eventInfo $map")
            }
            // Runs after the send-or-log branch in both cases, so a monitor also sees events that
            // Analysys never received.
            monitorCallback?.invoke("event $event, eventInfo $map")
        }

        /** An event by its code, as the screens report it; without a context it goes through the application. */
        fun report(eventId: String, map: Map<String, Any?>? = null) {
            // Null values are dropped before tracking, e.g. mapOf("a" to 1, "b" to null) arrives
            // as {a=1}; a null map stays null.
            trackEventWithApplication(eventId, map?.nonNullValues())
        }

        fun report(context: Context, eventId: String, map: Map<String, Any?>? = null) {
            trackEvent(context, eventId, map?.nonNullValues())
        }

        /** The H5 page's event form (eventId and the page's appInfo). */
        fun onEvent(context: Context, eventId: String, map: Map<String, Any?>?) = report(context, eventId, map)

        /** Page name and type of the dynamic Sensors properties; the community stays. */
        fun setPageEventProperties(pageName: String? = null, pageType: String? = null) =
            setCommunityContext(pageType = pageType, pageName = pageName)

        /** A scheme-router failure, sent like any business exception. */
        fun reportSchemeError(eventInfo: Map<String, Any>, context: Context? = null) =
            trackException(eventInfo + ("exception_id" to "SchemeError"), context)

        /** The Analysys identity, for the debug device info. */
        fun getYiguanInfo(context: Context): String = "distinctId: ${AnalysysAgent.getDistinctId(context)}"

        /**
         * The cast is not checked at runtime; after filterValues no entry holds null, so the
         * result matches Map<String, Any>. filterValues builds a new map and leaves the receiver
         * as it is.
         */
        @Suppress("UNCHECKED_CAST")
        private fun Map<String, Any?>.nonNullValues(): Map<String, Any> = filterValues { it != null } as Map<String, Any>

        /**
         * 记录自定义页面
         */
        fun trackPage(context: Context, pageName: String, map: Map<String, Any>? = null) {
            // The same gate as trackEvent, with the page name used as the Analysys event name.
            if (!AppConfig.isDebugOrPushBuild() || monitorEnabledProvider?.invoke() == true) {
                AnalysysAgent.track(context, pageName, map)
                Logger.info("ReportManager", "pageName $pageName, eventInfo $map")
            } else {
                Logger.info("ReportManager", "event $pageName, eventInfo $map")
            }
            monitorCallback?.invoke("event $pageName, eventInfo $map")
        }

        /**
         * Overloads are told apart by argument types: (Context, String) goes to Analysys through
         * trackPage with no properties, while (String, String) goes to Sensors as ServicePageView.
         */
        fun trackPageView(context: Context, pageName: String) = trackPage(context, pageName)

        /**
         * Uses the Application as context and sends no properties.
         */
        fun trackPageView(pageName: String) = trackPage(Utils.getApp(), pageName)

        /** A page shown, by its kind and name (Sensors). */
        fun trackPageView(pageType: String, pageName: String) =
            trackSensorsEvent("ServicePageView", JSONObject().put("page_type", pageType).put("page_name", pageName))

        /** A page entered, by its kind and its name or channel (Sensors). */
        fun trackPageEnter(pageType: String, pageName: String? = null, channelName: String? = null) =
            trackSensorsEvent("ServicePageEnter", JSONObject().put("page_type", pageType).put("page_name", pageName).put("channel_name", channelName))

        /**
         * 记录自定义异常，无需context
         */
        fun trackException(eventInfo: Map<String, Any>, context: Context? = null) {
            // Copies the caller's map, so the default id is added without changing the argument.
            val map = eventInfo.toMutableMap()
            // Fills exception_id only when it is absent: a map from reportSchemeError already
            // holds SchemeError and keeps it, while a map without the key is sent with
            // TrackException.
            if (map.containsKey("exception_id").not()) {
                map["exception_id"] = "TrackException"
            }
            // Unlike trackEvent, this skips the build and monitor gate and the monitor callback,
            // and passes the context on even when it is null.
            AnalysysAgent.track(context, "App_business_exception", map)
            Logger.info("ReportManager",  "trackException, eventInfo $map")
        }

        /**
         * 记录OSS异常
         */
        fun trackOssException(eventInfo: Map<String, Any>, context: Context? = null) {
            // Sends the map as given, under the same event name as trackException, but without
            // filling a default exception_id.
            AnalysysAgent.track(context, "App_business_exception", eventInfo)
            Logger.info("ReportManager", "trackOSSException, eventInfo $eventInfo")
        }

        /**
         * 设置监控回调
         */
        fun initMonitor(monitor: (String) -> Unit, reportMonitorEnabled: () -> Boolean) {
            // Both are replaced on every call; the callback then gets every later trackEvent and
            // trackPage text, and the provider is asked again on each of those calls.
            this@EventTracker.monitorCallback = monitor
            this@EventTracker.monitorEnabledProvider = reportMonitorEnabled
        }

        /**
         * 初始化Analysys
         */
        fun initAnalytics(
            context: Context,
            debug: Boolean,
            reportEnabled: Boolean,
            communityId: String?,
            communityName: String?,
            userId: String?
        ) {
            AnalysysAgent.setDebugMode(context, if (debug) 1 else 0)
            AnalysysAgent.setDataCollectEnable(true)
            // The config is filled in before AnalysysAgent.init receives it; the upload URL,
            // report flag, super properties and alias are all set after init.
            val analysysConfig = AnalysysConfig()
            analysysConfig.setAppKey("YOUR_ANALYSYS_APP_KEY")
            analysysConfig.setAutoProfile(true)
            analysysConfig.setEncryptType(EncryptEnum.AES_CBC)
            analysysConfig.setAllowTimeCheck(true)
            analysysConfig.setMaxDiffTimeInterval(300)
            analysysConfig.setAutoTrackPageView(true)
            analysysConfig.setAutoTrackFragmentPageView(true)
            analysysConfig.setAutoTrackClick(true)
            AnalysysAgent.init(context, analysysConfig)
            AnalysysAgent.setUploadURL(context, "https://datas.analytics.example")
            // Only stores the flag for isReportEnabled.
            setReportEnabled(reportEnabled)
            // Null values are left out, so when a value is missing these super properties have
            // an absent key instead of a placeholder text.
            AnalysysAgent.registerSuperProperties(context, mapOf(
                "common_user_id" to userId,
                "common_community_id" to communityId,
                "common_community_name" to communityName,
            ).nonNullValues())
            // Without a user id no alias is set here, and initSensorsData gets the same null and
            // skips its login.
            userId?.let {
                aliasUser(context, it)
            }
            // Sensors is started last, after Analysys is fully configured.
            initSensorsData(debug, context, userId)
        }

        /**
         * 别名
         */
        fun aliasUser(context: Context, alias: String) {
            AnalysysAgent.alias(context, alias)
        }

        /**
         * 神策数据初始化
         */
        fun initSensorsData(debug: Boolean, context: Context, userId: String?) {
            // The project is chosen by AppConfig's build check, not by the debug argument: debug
            // or push builds report to the default project and other builds to production.
            val sensorsUrl = if (AppConfig.isDebugOrPushBuild()) {
                "https://upload.analytics.example/sa?project=default"
            } else {
                "https://upload.analytics.example/sa?project=production"
            }
            val configOptions = SAConfigOptions(sensorsUrl).setAutoTrackEventType(15)
                .enableTrackAppCrash().enableTrackScreenOrientation(false).enableLog(false)
                .enableJavaScriptBridge(true)
                // Device identifiers (Android ID) are turned off in the options, so the setting is
                // already in place when the SDK starts.
                .disableDeviceId()
            SensorsDataAPI.startWithConfigOptions(context, configOptions)
            // Logs the user in right after the SDK starts and before the static properties are
            // registered.
            userId?.let {
                loginSensors(it)
            }
            // Static properties attached to every Sensors event; their values are fixed at
            // registration, unlike the dynamic ones below.
            SensorsDataAPI.sharedInstance().registerSuperProperties(JSONObject().apply {
                put("device_type", "android")
                put("device_version", "android ${Build.VERSION.RELEASE}")
                put("terminal_source", "app")
                put("system_source", "evrotix")
                put("bussiness_type","mixh")
            })
            // 每次上报时附带当前社区、页面及登录状态
            SensorsDataAPI.sharedInstance().registerDynamicSuperProperties {
                // Declared inside the lambda, so a fresh delegate is created on each run and
                // is_login reflects the login state at the moment the event is tracked.
                val loginService by LazyServiceDelegate<ILoginService>(null, ILoginService::class)
                val properties = JSONObject()
                // Each field is read at event time and added only when it is neither null nor
                // empty, e.g. after setCommunityContext(communityId = "") the event carries no
                // community_id.
                communityId?.takeIf { it.isNotEmpty() }?.let {
                    properties.put("community_id", it)
                }
                communityName?.takeIf { it.isNotEmpty() }?.let {
                    properties.put("community_name", it)
                }
                communityCityCompany?.takeIf { it.isNotEmpty() }?.let {
                    properties.put("community_city_company", it)
                }
                communitySubcityCompany?.takeIf { it.isNotEmpty() }?.let {
                    properties.put("community_subcity_company", it)
                }

                pageName?.takeIf { it.isNotEmpty() }?.let {
                    properties.put("page_name", it)
                }
                pageType?.takeIf { it.isNotEmpty() }?.let {
                    properties.put("page_type", it)
                }
                // Always present, true or false, unlike the optional keys above.
                properties.put("is_login", loginService.isLogin())
                return@registerDynamicSuperProperties properties
            }
        }

        /**
         * 登录神策
         */
        fun loginSensors(userId: String) {
            SensorsDataAPI.sharedInstance().login(userId)
        }


        /**
         * 记录登录失败事件
         */
        fun trackLoginFailure(failReason: String?, loginMethod: String?) {
            // org.json's put with a null value removes the key, so a null login method or fail
            // reason is left out rather than sent as null.
            val properties = JSONObject().apply {
                put("login_method", loginMethod)
                put("is_success", false)
                put("fail_reason", failReason)
            }
            trackSensorsEvent("ServiceLoginResult", properties)
        }
        /**
         * 记录登录成功事件
         */
        fun trackLoginSuccess(loginMethod: String?) {
            val properties = JSONObject().apply {
                put("login_method", loginMethod)
                put("is_success", true)
            }
            trackSensorsEvent("ServiceLoginResult", properties)
        }

        /**
         * 记录首页Banner、按钮等点击事件
         */
        fun trackHomePageButtonClick(buttonName: String?, buttonAreaType: String?, position: Int) {
            val properties = JSONObject()
            // Null or empty name and area are left out; the position is always sent as a string,
            // so 3 becomes "3".
            if (!buttonName.isNullOrEmpty()) {
                properties.put("button_name", buttonName)
            }
            if (!buttonAreaType.isNullOrEmpty()) {
                properties.put("button_area_type", buttonAreaType)
            }
            properties.put("position_number", position.toString())
            trackSensorsEvent("ServiceHomePageButtonClick", properties)
        }

        /**
         * 记录Banner广告位的曝光、点击事件
         */
        fun trackBannerEvent(
            isExposure: Boolean,
            resName: String?,
            resType: String?,
            title: String?,
            linkType: String?,
            url: String?,
            advIndex: Int
        ) {
            val properties = JSONObject().apply {
                // Only null is filtered here, so an empty string is still sent; adv_index is
                // always sent as a string.
                resName?.let { put("res_name", it) }
                resType?.let { put("res_type", it) }
                title?.let { put("adv_title", it) }
                linkType?.let { put("link_type", it) }
                url?.let { put("url", it) }
                put("adv_index", advIndex.toString())
            }
            // One set of properties serves both events; isExposure picks the event name.
            trackSensorsEvent(if (isExposure) "BannerExposure" else "BannerClick", properties)
        }

        /**
         * 记录商户服务、活动等卡片的曝光、点击事件
         */
        fun trackServiceResource(
            isExposure: Boolean,
            moduleName: String? = null,
            moduleType: String? = null,
            moduleId: String? = null,
            resourceId: String? = null,
            resourceName: String? = null,
            resourceType: String? = null,
            resourceUrl: String? = null,
            positionNumber: Int = 1
        ) {
            val properties = JSONObject().apply {
                // Null and empty values are left out; position_number goes out as an Int here,
                // while trackStoreResource sends the same key as a string.
                moduleName?.takeIf { it.isNotEmpty() }?.let { put("module_name", it) }
                moduleType?.takeIf { it.isNotEmpty() }?.let { put("module_type", it) }
                moduleId?.takeIf { it.isNotEmpty() }?.let { put("module_id", it) }
                resourceId?.takeIf { it.isNotEmpty() }?.let { put("resource_id", it) }
                resourceName?.takeIf { it.isNotEmpty() }?.let { put("resource_name", it) }
                resourceType?.takeIf { it.isNotEmpty() }?.let { put("resource_type", it) }
                resourceUrl?.takeIf { it.isNotEmpty() }?.let { put("resource_url", it) }
                put("position_number", positionNumber)
            }
            if (isExposure) {
                trackSensorsEvent("ServiceResourceExposure", properties)
            } else {
                trackSensorsEvent("ServiceResourceClick", properties)
            }
        }

        /**
         * 记录商户服务、活动等卡片的曝光、点击事件
         */
        fun trackStoreResource(
            isExposure: Boolean,
            moduleName: String? = null,
            moduleType: String? = null,
            moduleId: String? = null,
            resourceId: String? = null,
            resourceName: String? = null,
            resourceType: String? = null,
            resourceUrl: String? = null,
            positionNumber: Int = 1
        ) {
            val properties = JSONObject().apply {
                // These checks skip only null, so empty strings are kept, unlike in
                // trackServiceResource.
                moduleName?.let { put("module_name", it) }
                moduleType?.let { put("module_type", it) }
                moduleId?.let { put("module_id", it) }
                // Put directly: a null resourceId makes put remove the key, so it ends up absent
                // just like the optional fields.
                put("resource_id", resourceId)
                resourceName?.let { put("resource_name", it) }
                resourceType?.let { put("resource_type", it) }
                resourceUrl?.let { put("resource_url", it) }
                put("position_number",  positionNumber.toString())
            }
            if (isExposure) {
                trackSensorsEvent("StoreResourceExposure", properties)
            } else {
                trackSensorsEvent("StoreResourceClick", properties)
            }
        }

        /**
         * 记录Tab切换点击事件
         */
        fun trackTabClick(
            eventName: String? = null,
            beforeTabName: String? = null,
            beforeSubTabName: String? = null,
            afterTabName: String? = null,
            afterSubTabName: String? = null,
            tabClickType: String? = null
        ) {
            val properties = JSONObject().apply {
                // The before and after tab names skip empty strings, afterSubTabName skips only
                // null, and a null tabClickType is dropped by put.
                beforeTabName?.takeIf { it.isNotEmpty() }?.let { put("before_tab_name", it) }
                beforeSubTabName?.takeIf { it.isNotEmpty() }?.let { put("before_sub_tab_name", it) }
                afterTabName?.takeIf { it.isNotEmpty() }?.let { put("after_tab_name", it) }
                afterSubTabName?.let { put("after_sub_tab_name", it) }
                put("tab_click_type", tabClickType)
            }
            // Any eventName other than these two, null included, sends nothing, and the properties
            // built above are discarded.
            if (eventName == "ServiceTabClick") {
                trackSensorsEvent("ServiceTabClick", properties)
            } else if (eventName == "StoreTabClick") {
                trackSensorsEvent("StoreTabClick", properties)
            }
        }

        /**
         * 记录个人中心功能按钮点击事件
         */
        fun trackPersonalPageButtonClick(
            buttonName: String? = null,
            buttonAreaType: String? = null,
            positionNumber: Int? = 1
        ) {
            val properties = JSONObject().apply {
                buttonName?.takeIf { it.isNotEmpty() }?.let { put("button_name", it) }
                buttonAreaType?.takeIf { it.isNotEmpty() }?.let { put("button_area_type", it) }
                put("position_number", positionNumber.toString())
            }
            trackSensorsEvent("ServicePersonalPageButtonClick", properties)
        }

        /**
         * 记录其他位置按钮点击事件
         */
        fun trackOtherButtonClick(
            buttonName: String? = null,
            buttonAreaType: String? = null,
            positionNumber: Int? = 1
        ) {
            val properties = JSONObject().apply {
                buttonName?.takeIf { it.isNotEmpty() }?.let { put("button_name", it) }
                buttonAreaType?.takeIf { it.isNotEmpty() }?.let { put("button_area_type", it) }
                put("position_number", positionNumber.toString())
            }
            trackSensorsEvent("ServiceOtherButtonClick", properties)
        }

        /**
         * 记录帖子点赞事件
         */
        fun trackPostLike(
            postId: String? = null,
            postTitle: String? = null,
            postContent: String? = null,
            postContentTagList: List<String>? = null,
            postContentType: String? = null,
            postCategoryName: String? = null,
            postChannelName: String? = null,
            postDisplayRange: String? = null,
            postTime: String? = null,
            isFollower: Boolean? = null,
            authorUserId: String? = null,
            authorUserName: String? = null
        ) {
            val properties = JSONObject().apply {
                postId?.takeIf { it.isNotEmpty() }?.let { put("post_id", it) }
                postTitle?.takeIf { it.isNotEmpty() }?.let { put("post_title", it) }
                postContent?.takeIf { it.isNotEmpty() }?.let { put("post_content", it) }
                // Null or empty tag lists leave the key out.
                if (!postContentTagList.isNullOrEmpty()) put("post_content_tag_list", postContentTagList)
                postContentType?.takeIf { it.isNotEmpty() }?.let { put("post_content_type", it) }
                postCategoryName?.takeIf { it.isNotEmpty() }?.let { put("post_category_name", it) }
                postChannelName?.takeIf { it.isNotEmpty() }?.let { put("post_channel_name", it) }
                postDisplayRange?.takeIf { it.isNotEmpty() }?.let { put("post_display_range", it) }
                // The value is non-empty at this point, so formatPostTime returns a string: either
                // the normalized time or the input unchanged when no pattern parses it.
                postTime?.takeIf { it.isNotEmpty() }?.let { put("post_time", formatPostTime(it)) }
                // A null isFollower removes the key instead of sending false.
                put("is_follower", isFollower)
                authorUserId?.takeIf { it.isNotEmpty() }?.let { put("author_user_id", it) }
                authorUserName?.takeIf { it.isNotEmpty() }?.let { put("author_user_name", it) }
            }
            trackSensorsEvent("ServicePostLike", properties)
        }

        /**
         * 记录帖子分享事件
         */
        fun trackPostShare(
            postId: String? = null,
            postTitle: String? = null,
            postContent: String? = null,
            postContentTagList: List<String>? = null,
            postContentType: String? = null,
            postCategoryName: String? = null,
            postChannelName: String? = null,
            postDisplayRange: String? = null,
            postTime: String? = null,
            isFollower: Boolean? = null,
            authorUserId: String? = null,
            authorUserName: String? = null,
            shareMethod: String? = ""
        ) {
            val properties = JSONObject().apply {
                postId?.takeIf { it.isNotEmpty() }?.let { put("post_id", it) }
                postTitle?.takeIf { it.isNotEmpty() }?.let { put("post_title", it) }
                postContent?.takeIf { it.isNotEmpty() }?.let { put("post_content", it) }
                if (!postContentTagList.isNullOrEmpty()) put(
                    "post_content_tag_list",
                    postContentTagList
                )
                postContentType?.takeIf { it.isNotEmpty() }?.let { put("post_content_type", it) }
                postCategoryName?.takeIf { it.isNotEmpty() }?.let { put("post_category_name", it) }
                postChannelName?.takeIf { it.isNotEmpty() }?.let { put("post_channel_name", it) }
                postDisplayRange?.takeIf { it.isNotEmpty() }?.let { put("post_display_range", it) }
                postTime?.takeIf { it.isNotEmpty() }?.let { put("post_time", formatPostTime(it)) }
                put("is_follower", isFollower)
                authorUserId?.takeIf { it.isNotEmpty() }?.let { put("author_user_id", it) }
                authorUserName?.takeIf { it.isNotEmpty() }?.let { put("author_user_name", it) }
                // shareMethod defaults to an empty string, which is sent; only an explicit null
                // leaves the key out.
                put("share_method", shareMethod)
            }
            trackSensorsEvent("ServicePostShare", properties)
        }

        /**
         * 记录帖子评论事件
         */
        fun trackPostComment(
            postId: String? = null,
            postTitle: String? = null,
            postContent: String? = null,
            postContentTagList: List<String>? = null,
            postContentType: String? = null,
            postCategoryName: String? = null,
            postChannelName: String? = null,
            postDisplayRange: String? = null,
            postTime: String? = null,
            commentType: String? = null,
            commentContent: String? = null,
            isAuthor: Boolean? = null,
            isFollower: Boolean? = null,
            repliedUserId: String? = null,
            repliedUserName: String? = null,
            repliedCommentContent: String? = null,
            authorUserId: String? = null,
            authorUserName: String? = null
        ) {
            val properties = JSONObject().apply {
                postId?.takeIf { it.isNotEmpty() }?.let { put("post_id", it) }
                postTitle?.takeIf { it.isNotEmpty() }?.let { put("post_title", it) }
                postContent?.takeIf { it.isNotEmpty() }?.let { put("post_content", it) }
                if (!postContentTagList.isNullOrEmpty()) put(
                    "post_content_tag_list",
                    postContentTagList
                )
                postContentType?.takeIf { it.isNotEmpty() }?.let { put("post_content_type", it) }
                postCategoryName?.takeIf { it.isNotEmpty() }?.let { put("post_category_name", it) }
                postChannelName?.takeIf { it.isNotEmpty() }?.let { put("post_channel_name", it) }
                postDisplayRange?.takeIf { it.isNotEmpty() }?.let { put("post_display_range", it) }
                postTime?.takeIf { it.isNotEmpty() }?.let { put("post_time", formatPostTime(it)) }
                commentType?.takeIf { it.isNotEmpty() }?.let { put("comment_type", it) }
                commentContent?.takeIf { it.isNotEmpty() }?.let { put("comment_content", it) }
                // Both flags are left out when null, since put removes a key given a null value.
                put("is_author", isAuthor)
                put("is_follower", isFollower)
                repliedUserId?.takeIf { it.isNotEmpty() }?.let { put("replied_comment_user_id", it) }
                repliedUserName?.takeIf { it.isNotEmpty() }?.let { put("replied_comment_user_name", it) }
                repliedCommentContent?.takeIf { it.isNotEmpty() }
                    ?.let { put("replied_original_comment_content", it) }
                authorUserId?.takeIf { it.isNotEmpty() }?.let { put("author_user_id", it) }
                authorUserName?.takeIf { it.isNotEmpty() }?.let { put("author_user_name", it) }
            }
            trackSensorsEvent("ServicePostComment", properties)
        }

        /**
         * 记录查看帖子详情事件
         */
        fun trackPostViewDetail(
            postId: String? = null,
            postTitle: String? = null,
            postContent: String? = null,
            postContentTagList: List<String>? = null,
            postContentType: String? = null,
            postCategoryName: String? = null,
            postChannelName: String? = null,
            postDisplayRange: String? = null,
            postTime: String? = null
        ) {

            // The same post fields as the like event, without the follower and author keys.
            val properties = JSONObject().apply {
                postId?.takeIf { it.isNotEmpty() }?.let { put("post_id", it) }
                postTitle?.takeIf { it.isNotEmpty() }?.let { put("post_title", it) }
                postContent?.takeIf { it.isNotEmpty() }?.let { put("post_content", it) }
                if (!postContentTagList.isNullOrEmpty()) put(
                    "post_content_tag_list",
                    postContentTagList
                )
                postContentType?.takeIf { it.isNotEmpty() }?.let { put("post_content_type", it) }
                postCategoryName?.takeIf { it.isNotEmpty() }?.let { put("post_category_name", it) }
                postChannelName?.takeIf { it.isNotEmpty() }?.let { put("post_channel_name", it) }
                postDisplayRange?.takeIf { it.isNotEmpty() }?.let { put("post_display_range", it) }
                postTime?.takeIf { it.isNotEmpty() }?.let { put("post_time", formatPostTime(it)) }
            }
            trackSensorsEvent("ServicePostViewDetail", properties)
        }

        /**
         * 记录帖子发布事件
         */
        fun trackPostPublishSubmit(
            postId: String? = null,
            postTitle: String? = null,
            postContent: String? = null,
            postContentTagList: List<String>? = null,
            postContentType: String? = null,
            postCategoryName: String? = null,
            postChannelName: String? = null,
            postDisplayRange: String? = null,
        ) {
            // Builds no post_time key, so this event carries no time.
            val properties = JSONObject().apply {
                postId?.takeIf { it.isNotEmpty() }?.let { put("post_id", it) }
                postTitle?.takeIf { it.isNotEmpty() }?.let { put("post_title", it) }
                postContent?.takeIf { it.isNotEmpty() }?.let { put("post_content", it) }
                if (!postContentTagList.isNullOrEmpty()) put(
                    "post_content_tag_list",
                    postContentTagList
                )
                postContentType?.takeIf { it.isNotEmpty() }?.let { put("post_content_type", it) }
                postCategoryName?.takeIf { it.isNotEmpty() }?.let { put("post_category_name", it) }
                postChannelName?.takeIf { it.isNotEmpty() }?.let { put("post_channel_name", it) }
                postDisplayRange?.takeIf { it.isNotEmpty() }?.let { put("post_display_range", it) }
            }
            trackSensorsEvent("ServicePostPublishSubmit", properties)
        }

        /**
         * 将帖子时间统一格式化为 yyyy-MM-dd HH:mm:ss，无法解析时原样返回
         */
        fun formatPostTime(postTime: String?): String? {
            // Null or empty input returns null, so callers never get an empty string back.
            if (postTime.isNullOrEmpty()) return null
            return try {
                // Patterns are tried in this order, time-bearing ones first. parse(String) need
                // not consume the whole text, so a date-only pattern placed first would accept a
                // full timestamp and drop its time. A value in the form yyyy-MM-dd fails the first
                // two patterns, matches the third and comes out as that day at 00:00:00. The
                // formats use the default locale and are built anew on each call.
                val formats = listOf(
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()),
                    SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault()),
                    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()),
                    SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
                )
                var date: Date? = null
                for (format in formats) {
                    try {
                        // A pattern that does not match throws ParseException instead of returning
                        // null, so each miss logs an error before the next pattern is tried; a
                        // dash date-only value logs two errors before it parses.
                        date = format.parse(postTime)
                        if (date != null) break
                    } catch (e: Exception) {
                        Logger.error("ReportManager", e.toString())
                    }
                }

                // Every parsed value is written back in the first pattern, so slash forms come out
                // with dashes and date-only forms gain a midnight time.
                if (date != null) {
                    val outputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                    outputFormat.format(date)
                } else {
                    Logger.warn("ReportManager", "Failed to parse postTime: $postTime")
                    // Text that no pattern parses is returned as it came, so the event still
                    // carries the raw value.
                    postTime
                }
            } catch (e: Exception) {
                // Anything thrown outside the inner loop also falls back to the original input.
                Logger.error("ReportManager", "Error formatting postTime: $postTime")
                postTime
            }
        }

        /**
         * 上报神策事件
         */
        fun trackSensorsEvent(event: String, properties: JSONObject) {
            // Exceptions from the Sensors SDK are caught and printed here, so the event builders
            // above do not throw to their callers from this call.
            try {
                SensorsDataAPI.sharedInstance().track(event, properties)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * 获取distinctId
         */
        fun getDistinctId2(context:Context): String{
           return AnalysysAgent.getDistinctId(context)
        }

        /**
         * 注册超级属性
         */
        fun registerSuperProperty(context:Context,superPropertyName:String,superPropertyValue:Any){
            AnalysysAgent.registerSuperProperty(context, superPropertyName, superPropertyValue)
        }

        /**
         * 注册超级属性
         */
        fun registerSuperProperties(context:Context, superProperty: Map<String, Any?>) {
            // The values go to Analysys as given, without the null filter that initAnalytics
            // applies.
            AnalysysAgent.registerSuperProperties(context, superProperty)
        }
    }
}
