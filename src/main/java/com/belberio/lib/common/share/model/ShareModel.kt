package com.belberio.lib.common.share.model

/**
 * 分享模型基类
 * 定义分享渠道的通用接口和属性
 */
abstract class ShareModel(
    open val icon: Int,
    open val title: String,
    private val type: Int,
) {
    /**
     * 执行分享操作
     */
    abstract fun share()
}
