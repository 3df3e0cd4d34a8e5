package com.belberio.lib.common.media.picker

/**
 * 选择文件的模式
 *
 */
enum class SelectMode(value: Int) {
    /**
     * 所有
     */
    ALL(0),

    /**
     * 图片
     */
    IMAGE(1),

    /**
     * 视频
     */
    VIDEO(2),

    /**
     * 声音
     */
    AUDIO(3);
}
