/*
 * Builds the common attributes attached to reported data from device, app and network helpers,
 * keeping them in insertion order. collectInfo calls isFirstInVersion, which writes to shared
 * preferences, so isFirst is true only on the first collection after the version code rises.
 */
package com.belberio.lib.report

import android.os.Build
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils

/**
 * 数据上报信息提供解析
 */
class ReportInfoProvider {

    companion object {

        /**
         * 设备当前版本号，是否首次启动
         */
        fun isFirstInVersion(): Boolean {
            val appVersionCode = AppUtils.getAppVersionCode()
            val saveVersionCode: Int = SPUtils.getInstance().getInt("report_AppVersion", 0)
            //若是新版本，记录当前版本号
            if (appVersionCode > saveVersionCode) {
                SPUtils.getInstance().put("report_AppVersion", appVersionCode)
                return true
            }
            return false
        }

        fun collectInfo(): Map<String, Any> {
            val infoMap: MutableMap<String, Any> = LinkedHashMap()
            //平台，andriod
            infoMap["platform"] = "Android"
            //app版本
            infoMap["app_version"] = AppUtils.getAppVersionCode().toString()
            //手机品牌
            infoMap["brand"] = Build.BRAND
            //手机型号
            infoMap["model"] = DeviceUtils.getModel()
            //运营商
            infoMap["operator"] = NetworkUtils.getNetworkOperatorName()
            //是否已注册
            infoMap["isRegister"] = ReportManager.EventTracker.isReportEnabled()
            //设备当前版本，是否首次启动
            infoMap["isFirst"] = isFirstInVersion()
            //数据上报类型
            infoMap["sdkType"] = "Android"
            //数据上报版本
            infoMap["sdkVersion"] = "4.5.13"
            return infoMap
        }

    }
}
