/*
 * Enumerates share targets: UNKNOWN plus three WeChat destinations.
 */
package com.belberio.lib.common.share.model

/**
 * 分享类型
 */
enum class ShareType {
    UNKNOWN,

    /**
     * 微信平台
     */
    WECHAT,

    /**
     * 微信朋友圈
     */
    WECHAT_MOMENTS,

    /**
     * 微信小程序
     */
    WECHAT_MINI_PROGRAM
}
