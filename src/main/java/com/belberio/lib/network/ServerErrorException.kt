/*
 * Server-failure runtime exception whose message reads errorMessage and whose getResult exposes
 * the stored response.
 */
package com.belberio.lib.network

/**
 * 服务端异常
 */
class ServerErrorException : RuntimeException() {
    private var result: BaseResponse<*>? = null
    fun getResult() = result
    private var errorMessage: String? = null

    override val message: String?
        get() = errorMessage
}
