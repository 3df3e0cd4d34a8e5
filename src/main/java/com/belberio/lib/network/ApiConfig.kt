/*
 * Declares the base URL that RetrofitServiceManager resolves requests against.
 */
package com.belberio.lib.network

interface ApiConfig {
    val baseUrl: String
}
