/*
 * Declares a network-failure runtime exception holding a private error code preset to -1.
 */
package com.belberio.lib.network

/**
 * DESC: 网络异常
 */
class NetWorkError : RuntimeException() {
    @Suppress("UNUSED")
    private var errorCode: Int = -1
}
