/*
 * Holds five fixed HttpHost environments and maps an integer environment id either to one of them
 * or to a global API base URL written into NetworkConfig. getEnvironment and applyBaseUrl do not
 * call each other, so a caller who wants both must call each with the same id.
 */
package com.belberio.lib.common.network

import com.belberio.lib.network.HttpHost
import com.belberio.lib.network.apiBaseUrl

/**
 * Environment ids: 0 PUBLIC, 1 DEV, 2 TEST, 3 UAT, 4 YAPI
 */
object EnvironmentConfig {
    val publicEnv = HttpHost(
        0,
        "PUBLIC",
        "https://api.example/",
        "app-bucket",
        "https://web.example",
    )
    val devEnv = HttpHost(
        1,
        "DEV",
        "http://api-dev.example/",
        "app-bucket-dev",
        "https://web-test.example"
    )
    val testEnv = HttpHost(
        2,
        "TEST",
        "https://api-test.example/",
        "app-bucket-dev",
        "https://web-test.example",
    )
    val uatEnv = HttpHost(
        3,
        "UAT",
        "https://api-uat.example/",
        "app-bucket-pre",
        "https://web-uat.example",
    )
    val yapiEnv = HttpHost(
        4,
        "YAPI",
        "http://yapi.example/mock/283/",
        "app-bucket-dev",
        "https://web-uat.example",
    )

    /**
     * An unknown id, such as -1 or 5, falls back to publicEnv rather than failing.
     */
    fun getEnvironment(env: Int): HttpHost {
        return when (env) {
            2 -> testEnv
            3 -> uatEnv
            1 -> devEnv
            4 -> yapiEnv
            else -> publicEnv
        }
    }

    /**
     * Changes the shared NetworkConfig.globalBaseUrl: ids 1, 2 and 4 share one URL, while 0 and
     * any unknown id share another.
     */
    fun applyBaseUrl(env: Int) {
        when (env) {
            0 ->
                NetworkConfig.globalBaseUrl = apiBaseUrl("https://parking.example/")

            3 ->
                NetworkConfig.globalBaseUrl = apiBaseUrl("https://parking-beta.example/")

            2,
            1,
            4 ->
                NetworkConfig.globalBaseUrl = apiBaseUrl("https://parking-alpha.example/")

            else ->
                NetworkConfig.globalBaseUrl = apiBaseUrl("https://parking.example/")
        }
    }
}
