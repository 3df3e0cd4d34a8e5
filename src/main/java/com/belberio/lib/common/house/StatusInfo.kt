package com.belberio.lib.common.house

import android.graphics.drawable.Drawable
import android.view.View

/**
 * 传入 Action 以便于外部回调处理
 * @property icon Drawable
 * @property prompt 提示
 * @property btnText 按钮文字
 * @property hide 是否隐藏
 * @property action 跳转信息
 */
data class StatusInfo(
    val icon: Drawable?,
    val prompt: String,
    val btnText: String = "",
    val hide: Boolean = false,
    val action: NavigationAction? = null,
) {
    /**
     * Passes the tapped view's context on. With a null action, a tap does nothing.
     */
    fun performAction(view: View) {
        // 这里的action 为空的话，不需要处理。
        action?.navigate(view.context)
    }
}
