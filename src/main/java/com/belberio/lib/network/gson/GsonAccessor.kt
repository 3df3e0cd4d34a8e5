package com.belberio.lib.network.gson

import com.google.gson.Gson

/**
 * Returns whatever the last rebuild produced. Call this again rather than keeping the result.
 */
fun getSafeGson(): Gson {
    // 每次读取都是最新版本
    return SafeGsonProvider.safeGson
}
