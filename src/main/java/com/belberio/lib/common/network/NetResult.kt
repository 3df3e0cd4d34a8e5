package com.belberio.lib.common.network

import java.io.Serializable

/**
 * 网络结果
 */
data class NetResult(
    val isSuccessful: Boolean,
    val code: Int?,
    val message: String?,
    val extra: String? = null
) : Serializable
