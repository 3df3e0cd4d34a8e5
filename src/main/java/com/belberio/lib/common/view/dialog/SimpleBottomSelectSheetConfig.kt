package com.belberio.lib.common.view.dialog

import java.io.Serializable

/**
 * Simple 版本的底部选择菜单，配置类
 *
 * 用于设置标题栏的显示
 */
public data class SimpleBottomSelectSheetConfig(
    val title: String? = null,
    val needTitleDivider: Boolean = false,
) : Serializable
