/*
 * Lists operation outcomes. Each has a numeric code from getCode and a message from toString, and
 * only SUCCESS counts as success.
 */
package com.lanrirex.bluetooth

enum class Result(private val code: Int) {

    SUCCESS(0) {
        override fun toString() = "操作成功"
    },
    CMD_INVALID(60007) {
        override fun toString() = "指令错误cmd:${0}"
    },
    WRITE_ERROR(60006) {
        override fun toString() = "门禁写入发送指令失败"
    },
    MATCH_SERVICE_FAILED(60010) {
        override fun toString() = "门禁写服务获取失败"
    },
    DEVICE_DISCONNECT(60008) {
        override fun toString() = "门禁主动断开连接"
    },
    CONNECT_TIME_OUT(60003) {
        override fun toString() = "等待连接超时"
    },
    CONNECT_ERROR(60004) {
        override fun toString() = "连接配对门禁失败"
    };

    fun getCode() = code

    /**
     * This compares the entry itself, not its code.
     */
    fun isSuccess() = this == SUCCESS

}
