package com.belberio.lib.network

/**
 * What HttpCentral.networkClient is exposed as (OkHttpClientHolder).
 */
interface ActivityLayoutHost
