/*
 * Wraps an OkHttpClient so that it can be passed where an ActivityLayoutHost is expected.
 */
package com.belberio.lib.network

import okhttp3.OkHttpClient

class OkHttpClientHolder(val okHttpClient: OkHttpClient) : ActivityLayoutHost
