/*
 * Stores and retrieves a value of type T under a string key.
 */
package com.belberio.lib.base.permission

interface CacheDelegate<T> {

    fun put(key: String, time: T)

    fun get(key: String): T

}
