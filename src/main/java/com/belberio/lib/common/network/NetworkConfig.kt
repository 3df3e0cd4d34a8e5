/*
 * Describes one backend environment and works out which one is active from a saved preference
 * name. configFor turns a given name, or the stored one, into a fixed set of API, H5 and bucket
 * values, and saveNetworkConfig writes that name. The switch dialog lists the four environments
 * and preselects the active one. When the user picks one, it saves the name, sets the HTTP host
 * type, logs out and then relaunches the app.
 */
package com.belberio.lib.common.network

import android.annotation.SuppressLint
import app.util.AppConfig
import app.util.AppInfoUtil
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.network.HttpCentral
import com.belberio.lib.utils.Logger

/**
 * 网络环境
 *
 */
data class NetworkConfig(
    val name: String, // 环境名字
    val baseUrl: String, // apihead
    val ossBucketName: String, // oss bucket name
    val h5BaseUrl: String // h5 base url
) {

    companion object {
        var globalBaseUrl = "https://gateway.service.example/"

        fun configFor(name: String? = null): NetworkConfig {
            // An explicit name wins; otherwise the saved "current_network_config" value is used,
            // falling back to "public" when nothing is stored.
            val env = name ?: SPUtils.getInstance().getString("current_network_config", "public")
            // Only "test", "uat" and "public" match by name, so "debug" and any unknown or
            // misspelled value end in the else branch, which is always named "debug".
            return when (env) {
                "test" -> NetworkConfig(
                    name = "test",
                    baseUrl = "https://api-test.service.example/",
                    ossBucketName = "example-oss-bucket-dev",
                    h5BaseUrl = "https://h5-test.service.example",
                )

                "uat" -> NetworkConfig(
                    name = "uat",
                    baseUrl = "https://api-uat.service.example/",
                    ossBucketName = "example-bucket-pre",
                    h5BaseUrl = "https://h5-uat.service.example"
                )

                "public" -> NetworkConfig(
                    name = "public",
                    baseUrl = "https://api.service.example/",
                    ossBucketName = "example-bucket",
                    h5BaseUrl = "https://h5.service.example"
                )

                else -> NetworkConfig(
                    name = "debug",
                    baseUrl = "http://api-dev.service.example/",
                    ossBucketName = "example-oss-bucket-dev",
                    h5BaseUrl = "https://h5-test.service.example",
                )
            }
        }

        fun saveNetworkConfig(name: String) {
            // The third argument commits the write synchronously, so the choice is already on disk
            // when the app relaunches right after the pick.
            SPUtils.getInstance().put("current_network_config", name, true)
        }

        /**
         * 显示切换环境对话框
         */
        @SuppressLint("CheckResult")
        fun showNetworkChangeDialog() {
            // The order here is load-bearing: indices 0 to 3 must line up with the item labels and
            // with the host-type mapping in the selection callback.
            val networks = listOf(configFor("debug"), configFor("test"), configFor("uat"), configFor("public"))
            val items = listOf(
                "开发环境：${networks[0].baseUrl}",
                "测试环境：${networks[1].baseUrl}",
                "预发布环境：${networks[2].baseUrl}",
                "正式环境：${networks[3].baseUrl}"
            )

            val currentConfig = configFor()
            // Every config from configFor has a different baseUrl, so this always finds the active
            // entry and never returns -1.
            val currentIndex = networks.indexOfFirst { it.baseUrl == currentConfig.baseUrl }
            // The raw saved name is shown, not the resolved config, so an unknown stored value
            // appears here as it is.
            val env = SPUtils.getInstance().getString("current_network_config", "public")
            val content = "version: ${AppConfig.versionName}\n" +
                "baseUrl: $env\n" +
                "deviceId: ${AppInfoUtil.getUdid()}\n" +
                "commitId: ${AppConfig.commitId}\n" +
                "gitBranch: ${AppConfig.gitBranch}\n" +
                "buildTime: ${AppConfig.buildTime}"
            // The dialog attaches to whichever activity is on top when it is called.
            val activity = ActivityUtils.getTopActivity()

            MaterialDialog(activity).show {
                title(text = "网络环境选择")
                message(text = content)
                listItemsSingleChoice(items = items, initialSelection = currentIndex) { _, index, _ ->
                    saveNetworkConfig(networks[index].name)
                    // Maps the list position to a host type: debug gives 1, test 2, uat 3, and
                    // public (index 3) falls to 0.
                    HttpCentral.setHostType(
                        context,
                        when (index) {
                            0 -> 1
                            1 -> 2
                            2 -> 3
                            else -> 0
                        }
                    )
                    Logger.e("showNetworkChangeDialog", "service change to ${networks[index].name}")
                    // 退出登录
                    ARouter.getInstance().navigation(ILoginService::class.java).logout {
                        // Relaunching only after logout completes means the process restarts with
                        // no session from the old environment.
                        AppUtils.relaunchApp(true)
                    }
                }
            }
        }
    }

}
