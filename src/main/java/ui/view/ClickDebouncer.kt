package ui.view

import android.view.View

/**
 * 点击防抖工具类
 */
object ClickDebouncer {
    /**
     * Shared by every view: one accepted click anywhere blocks all clicks for 400 ms.
     */
    @Volatile
    private var enabled = true

    // 复用同一个 Runnable 重置防抖状态
    private val resetRunnable = Runnable { resetDebounce() }

    /**
     * 重置防抖状态（内部使用）
     */
    private fun resetDebounce() {
        enabled = true
    }

    /**
     * 检查是否允许处理点击事件
     * @param view 用于 postDelayed 的视图对象
     * @return true 表示允许处理点击，false 表示阻止（防抖生效）
     */
    fun shouldHandleClick(view: View): Boolean {
        // Check and set are separate steps, so this relies on all calls coming from one thread.
        if (enabled) {
            enabled = false
            // 400ms 后恢复可点击
            view.postDelayed(resetRunnable, 400)
            return true
        }
        return false
    }
}
