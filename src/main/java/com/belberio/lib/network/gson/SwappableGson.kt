/*
 * Holds the Gson that SafeGsonProvider.rebuildGson overwrites, so reading gson at each use picks
 * up the newest build.
 */
package com.belberio.lib.network.gson

import com.google.gson.Gson

/**
 * 可热更新的Gson包装器对象，注意不要直接引用Gson！
 */
class SwappableGson(safeGson: Gson) {
    var gson: Gson = safeGson
}
