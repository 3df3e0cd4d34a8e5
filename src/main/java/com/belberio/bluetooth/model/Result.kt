/*
 * Holds an operation outcome as an integer code plus optional string data. The message getter maps
 * each known code to a fixed Chinese text, and any other code falls back to the unknown-error
 * text. The class is Serializable, so it can be passed where Serializable values are required, and
 * @Keep stops the shrinker from removing or renaming it.
 */
package com.belberio.bluetooth.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Result(val code: Int, val data: String? = null) : Serializable {
    companion object {
        const val SUCCESS = 0
        const val CMD_ERROR = 1//无效指令
        const val PARAM_INVALID = 2//参数错误
        const val VALIDATE_ERROR = 3//校验失败
        const val CMD_INVALID = 60007  //发送指令cmd:0 --> cmd_invalid
        const val UNKNOWN = -1
        const val CONNECT_TIME_OUT = 60003
        const val MATCH_SERVICE_FAILED = 60010//服务匹配失败
        const val WRITE_ERROR = 60006
        const val DEVICE_DISCONNECT = 60008//门禁主动断开连接
        const val CONNECT_ERROR = 60004//连接配对门禁失败
    }

    /**
     * Computed again on every read, not stored. UNKNOWN (-1) has no branch of its own, so it
     * reaches else, just like any unlisted code such as 42.
     */
    val message: String
        get() = when (code) {
            SUCCESS -> {
                "操作成功"
            }
            CMD_ERROR -> {
                "无效指令"
            }
            PARAM_INVALID -> {
                "参数错误"
            }
            VALIDATE_ERROR -> {
                "校验失败"
            }
            CMD_INVALID -> {
                "指令错误cmd:0"
            }
            CONNECT_TIME_OUT -> {
                "等待连接超时"
            }
            CONNECT_ERROR -> {
                "连接配对门禁失败"
            }
            WRITE_ERROR -> {
                "门禁写入发送指令失败"
            }
            DEVICE_DISCONNECT -> {
                "门禁主动断开连接"
            }
            MATCH_SERVICE_FAILED -> {
                "门禁写服务获取失败"
            }
            else -> {
                "未知错误"
            }
        }

    /**
     * 是否操作成功
     */
    fun success(): Boolean = code == SUCCESS
}
