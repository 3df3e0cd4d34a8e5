package com.belberio.lib.common.media.picker

/**
 * 选择文件的类型
 *
 */
enum class SelectType(value: Int) {
    /**
     * 未知
     */
    UNKNOWN(0),

    /**
     * 拍照
     */
    FROM_CAMERA(1),

    /**
     * 相册
     */
    FROM_ALBUM(2),

    /**
     * 其他
     */
    OTHER(3);
}
