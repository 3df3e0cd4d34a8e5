package com.belberio.lib.network.gson

import com.google.gson.Gson

object GsonAccessor {
    /**
     * Returns whatever the last rebuild produced. Call this again rather than keeping the result.
     */
    @JvmStatic
    fun getSafeGson(): Gson {
        // 每次读取都是最新版本
        return SafeGsonProvider.safeGson
    }

    // The other forms its callers read it under.
    @get:JvmName("safeGson")
    val safeGson: Gson
        get() = getSafeGson()

    @JvmStatic fun gson(): Gson = getSafeGson()

    @JvmStatic fun getGson(): Gson = getSafeGson()
}
