/*
 * Keeps one GsonBuilder seeded with SafeTypeAdapterFactory, builds the current safeGson from it,
 * and copies every rebuilt instance into each SwappableGson handed out by createGsonHolder.
 * registerTypeAdapters adds entries to that same builder before rebuilding, so adapters from
 * earlier calls carry into later builds. Callers that keep a Gson directly still hold the old
 * instance.
 */
package com.belberio.lib.network.gson

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * 容错型GSON提供者。
 * 支持延迟初始化、动态热更新，以及在解析过程中出现异常时自动跳过相关字段。
 * 通过 [createGsonHolder] 创建的包装器都会被线程安全地跟踪，因此注册了新的TypeAdapter时其中的Gson对象会自动更新。
 */
object SafeGsonProvider {

    private val gsonBuilder: GsonBuilder by lazy {
        GsonBuilder()
            .registerTypeAdapterFactory(SafeTypeAdapterFactory())
    }

    /**
     * Created when the object is first accessed, which also forces the lazy builder.
     */
    var safeGson: Gson = gsonBuilder.create()
        private set

    /**
     * 注册了新的TypeAdapter之后，此处登记的所有Holder都会被重新赋值。
     */
    private val holders = ConcurrentLinkedQueue<SwappableGson>()

    /**
     * 创建一个可热更新的Gson包装器。
     */
    fun createGsonHolder(): SwappableGson {
        return SwappableGson(safeGson).also { holders.add(it) }
    }

    /**
     * 重建新的Gson实例并将所有注册的Holder属性自动更新为新实例。
     */
    fun rebuildGson(): Gson {
        safeGson = gsonBuilder.create()

        holders.forEach { holder ->
            holder.gson = safeGson
        }

        return safeGson
    }

    /**
     * 注册自定义Adapter。
     */
    fun registerTypeAdapters(adapters: Map<Type, Any>) {
        adapters.forEach { (type, adapter) ->
            gsonBuilder.registerTypeAdapter(type, adapter)
        }
        rebuildGson()
    }
}
