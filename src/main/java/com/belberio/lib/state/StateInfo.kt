package com.belberio.lib.state

import android.view.View
import androidx.annotation.Keep

/**
 * 页面的状态
 * @property status 状态码
 * @property bizCode 业务码
 * @property prompt 提示信息
 * @property icon 图标
 * @property extra 扩展字段
 * @property listener 点击回调
 */
@Keep
data class StateInfo constructor(
    val status: Int,
    val bizCode: Int = 0,
    private val prompt: String? = null,
    private val icon: Int = 0,
    val extra: Map<String, String>? = null,
    val listener: View.OnClickListener? = null
) {

    /**
     * An icon of 0 means none was given, so defIcon is used.
     */
    fun icon(defIcon: Int): Int {
        return if (icon == 0) {
            defIcon
        } else {
            icon
        }
    }

    /**
     * Both null and empty prompts fall back to defPrompt.
     */
    fun prompt(defPrompt: String): String {
        return if (prompt.isNullOrEmpty()) {
            defPrompt
        } else {
            prompt
        }
    }

}
