package com.belberio.evrotix.interceptors

import java.io.Serializable

/**
 * Gson turns this into the JSON "extension-info" header. Null fields are left out of that JSON
 * because Gson skips nulls by default.
 */
data class ExtensionInfo(
    val deviceId: String, //设备 ID
    val brand: String, //手机品牌
    val endUser: String, //端用户
    val platform: String, //平台
    val cpuAbi: String? = null, //CPU 指令集
    val appVersion: Int, //APP 版本
    val channel: String, //下载渠道
    val sysVersion: String, //系统版本
    val tag: String? = null, //Tag
    val timestamp: String? = null, //时间戳
    val nonce: String? = null, //随机数
    val sign: String? = null, //签名
    val systemSource: String?= null //系统来源
    ) : Serializable
