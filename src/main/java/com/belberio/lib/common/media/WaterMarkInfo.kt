package com.belberio.lib.common.media

import java.io.Serializable

/**
 * 水印信息
 * @property place String
 */
data class WaterMarkInfo(
    val place: String,
) : Serializable
