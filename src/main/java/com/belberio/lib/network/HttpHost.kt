package com.belberio.lib.network

/**
 * One backend environment; httBaseUrl becomes the Retrofit base URL in HttpCentral.
 */
data class HttpHost(val type: Int, val name: String, val httBaseUrl: String, val ossBucket: String, val h5BaseUrl: String)
