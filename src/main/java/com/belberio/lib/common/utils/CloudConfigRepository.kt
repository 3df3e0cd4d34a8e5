/*
 * Keeps the cloud config items as a map from identifier to raw item. The map is filled lazily from
 * the SPUtils cache and replaced when loadConfig gets a successful answer. getConfig converts one
 * raw item into the requested class through Gson. loadConfig runs on a background coroutine and
 * updates both memory and the cache, and reads never wait for it.
 */
package com.belberio.lib.common.utils

import com.belberio.lib.network.gson.GsonAccessor
import com.belberio.lib.utils.Logger
import com.blankj.utilcode.util.SPUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The cloud config items (ConfigApi), keyed by their identifier. The last answer is kept in
 * SPUtils, so a read before loadConfig finishes sees the previous launch's values.
 */
class CloudConfigRepository private constructor() {

    companion object {
        private const val SP_NAME = "cloud_config"
        private const val KEY_CONFIGS = "configs"

        @JvmStatic
        val instance: CloudConfigRepository by lazy { CloudConfigRepository() }

        // Not @JvmStatic: a static getConfig would clash with the member of the same signature.
        fun <T> getConfig(key: String, clazz: Class<T>): T? = instance.getConfig(key, clazz)
    }

    /**
     * Volatile because loadConfig writes it from an IO thread while reads can come from any
     * thread.
     */
    @Volatile
    private var items: Map<String, Any?>? = null

    /**
     * The cache is parsed only while the map is null. A missing entry gives an empty map, and that
     * empty map, or the one from a failed parse, is also kept until loadConfig replaces it.
     */
    private fun readItems(): Map<String, Any?> = items ?: try {
        SPUtils.getInstance(SP_NAME).getString(KEY_CONFIGS, null)
            ?.let { GsonAccessor.getSafeGson().fromJson(it, Switch::class.java) }
            .toItems()
    } catch (e: Exception) {
        Logger.error("CloudConfig", "read cache failed", e)
        emptyMap()
    }.also { items = it }

    /**
     * A null item list gives an empty map; with duplicate identifiers, associate keeps the last
     * one.
     */
    private fun Switch?.toItems(): Map<String, Any?> =
        this?.unfixedItems.orEmpty().associate { it.identifier to it.item }

    fun loadConfig() {
        GlobalScope.launch(Dispatchers.IO) {
            ConfigApi.api.fetchConfigs()
                .catch { Logger.error("CloudConfig", "loadConfig failed", it) }
                .collect { result ->
                    if (result.isSuccess) {
                        // Memory is updated before the cache. A failed answer or an error caught
                        // above leaves both unchanged.
                        items = result.data.toItems()
                        SPUtils.getInstance(SP_NAME).put(KEY_CONFIGS, GsonAccessor.getSafeGson().toJson(result.data))
                    } else {
                        Logger.warn("CloudConfig", "loadConfig failed: ${result.code} ${result.message}")
                    }
                }
        }
    }

    fun <T> getConfig(key: String, clazz: Class<T>): T? {
        // A key that is absent or maps to null gives null.
        val item = readItems()[key] ?: return null
        return try {
            val gson = GsonAccessor.getSafeGson()
            // The raw item is turned back into a JSON tree and then parsed as clazz, so, for
            // example, an item {"enabled":true} asked for as SwitchResult gives
            // SwitchResult(enabled = true).
            gson.fromJson(gson.toJsonTree(item), clazz)
        } catch (e: Exception) {
            // An item that does not fit clazz is logged and gives null rather than throwing.
            Logger.error("CloudConfig", "config $key is no ${clazz.simpleName}", e)
            null
        }
    }
}
