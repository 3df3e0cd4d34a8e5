/*
 * Serializable settings for a text input: title, hint, length cap and optional initial text.
 */
package com.belberio.lib.common.view.inputView

import java.io.Serializable

class InputInfoBean(
    val title: String = "输入信息",
    val hint: String = "请输入",
    val maxLength: Int = 300,
    val initInput: String? = null
) : Serializable
