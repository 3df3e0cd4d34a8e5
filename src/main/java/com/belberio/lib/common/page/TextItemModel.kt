package com.belberio.lib.common.page

import androidx.annotation.Keep

/**
 * 文本条目数据Class
 */
@Keep
data class TextItemModel(
    /// 主标题文案
    val title: String,

    /// 副标题文案
    val subtitle: String,
) : AnyItem
