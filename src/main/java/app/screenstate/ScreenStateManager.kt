/*
 * Tracks which tab was visible when the screen turned off, so that the first resume afterwards can
 * skip exposure reporting. Callers report the visible tab through updateCurrentVisibleTab. On each
 * screen-off broadcast, the receiver installed by register copies that tab into tabAtScreenOff.
 * consumeScreenOffRecovery then reads and clears it. All state lives in this singleton object and
 * is shared by the receiver and its callers.
 */
package app.screenstate

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.belberio.lib.utils.Logger

/**
 * 屏幕状态管理器
 *
 * 用于监听屏幕开关广播，解决灭屏/亮屏后误发曝光事件的问题：
 * - 灭屏时：记录当前可见的 Tab；若为 home 或 mall Tab，忽略接下来的第一次恢复（会触发误曝光）
 * - 亮屏时：仅记录日志
 */
object ScreenStateManager {
    private var receiver: ScreenStateReceiver? = null
    /**
     * Overwritten on every screen-off broadcast. Screen-on does not clear it, so it stays set
     * until consumeScreenOffRecovery consumes it.
     */
    private var tabAtScreenOff: String = ""
    var currentVisibleTab: String = ""
        private set
    /**
     * 注册屏幕状态广播接收器
     */
    fun register(context: Context) {
        // Once a receiver is assigned, later calls return here, so at most one receiver is
        // created.
        if (receiver != null) return

        receiver = ScreenStateReceiver()
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_OFF)
            addAction(Intent.ACTION_SCREEN_ON)
        }
        try {
            context.registerReceiver(receiver, filter)
        } catch (e: Exception) {
            Logger.warn("ScreenStateManager", "Failed to register screen state receiver: ${e.message}")
        }
    }

    /**
     * 检查并消费灭屏恢复状态
     *
     * 当灭屏时停留在 home 或 mall Tab 时，忽略接下来的第一次恢复，
     * 直接返回 true 表示这次恢复不需要处理（跳过曝光检查）。
     *
     * @return true 表示是灭屏恢复，应该忽略这次通知
     */
    fun consumeScreenOffRecovery(): Boolean {
        // A screen-off on any other tab leaves the value in place and returns false.
        if (tabAtScreenOff == "home" || tabAtScreenOff == "mall") {
            Logger.e("ScreenStateManager", "Screen off recovery, skip exposure. tabAtScreenOff=$tabAtScreenOff")
            // Cleared so that only the first call after one screen-off returns true. For example,
            // screen off on mall gives true on the first call and false on the second.
            tabAtScreenOff = ""
            return true
        }
        return false

    }

    /**
     * 更新当前可见的 Tab
     */
    fun updateCurrentVisibleTab(tabId: String) {
        currentVisibleTab = tabId
    }

    /**
     * 屏幕状态广播接收器
     */
    class ScreenStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                // Only screen-off changes state. Screen-on just logs.
                Intent.ACTION_SCREEN_OFF -> {
                    Logger.e(
                        "ScreenStateManager",
                        "Screen OFF received, currentVisibleTab=${ScreenStateManager.currentVisibleTab}"
                    )
                    // 记录灭屏时的 Tab
                    tabAtScreenOff = ScreenStateManager.currentVisibleTab
                }

                Intent.ACTION_SCREEN_ON -> {
                    Logger.e("ScreenStateManager", "Screen ON received")
                }
            }
        }
    }
}
