/*
 * Supplies the ApiConfig base URL by re-reading the saved environment on every access.
 */
package com.belberio.lib.common.network

import com.belberio.lib.network.ApiConfig

/**
 * 根环境自动切换的 Base Url 实现
 */
class BaseUrlProvider : ApiConfig {

    var fallback: String = ""

    override val baseUrl: String
        get() = NetworkConfig.configFor().baseUrl
}
