package com.belberio.lib.network

/**
 * One backend environment; httBaseUrl becomes the Retrofit base URL in HttpCentral.
 */
data class HttpHost(val type: Int, val name: String, val httBaseUrl: String, val ossBucket: String, val h5BaseUrl: String)

/**
 * The system property "evrotix.api.url" (e.g. http://127.0.0.1:8480/), when set, replaces the API base
 * URL of whichever environment is chosen, so the app can be pointed at a local backend.
 */
fun apiBaseUrl(envBaseUrl: String): String = System.getProperty("evrotix.api.url") ?: envBaseUrl
