/*
 * Maps a throwable raised while executing a call to a synthetic error Response. It chooses a
 * status code and a fixed plain-text body by exception type, so callers see failures as ordinary
 * unsuccessful responses.
 */
package com.belberio.lib.network.flow

import app.util.AppConfig
import com.google.gson.JsonParseException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONException
import retrofit2.HttpException
import retrofit2.Response

/**
 * Order matters here: UnknownHostException and SocketTimeoutException are subclasses of
 * IOException and must be matched first. Timeouts get 4080, parse errors 4010, other IO and HTTP
 * failures 4000, and anything else 5000.
 */
fun <T> Throwable.toErrorResponse(): Response<T> =
    when (this) {
        is HttpException -> {
            // When AppConfig.debug is true, the text includes the HTTP code and the server's error
            // body, falling back to the exception message.
            if (AppConfig.debug) {
                val errorBody = response()?.errorBody()?.string() ?: message
                Response.error(
                    4000,
                    "网络异常(${code()},$errorBody)".toResponseBody()
                )
            } else {
                Response.error(
                    4000,
                    "网络异常, 请检查网络后重试".toResponseBody()
                )
            }
        }
        is UnknownHostException -> Response.error(
            4000,
            "网络连接失败，请检查后再试".toResponseBody()
        )
        is SocketTimeoutException -> Response.error(
            4080,
            "请求超时，请稍后再试".toResponseBody()
        )
        is IOException -> Response.error(
            4000,
            "网络异常($message)".toResponseBody()
        )
        is JsonParseException,
        is JSONException -> Response.error(
            4010,
            "数据解析错误，请稍后再试".toResponseBody()
        )
        else -> Response.error(
            5000,
            "系统错误($message)".toResponseBody()
        )
    }
