/*
 * Tracks whether a view is on screen by listening to its view tree's pre-draw passes and flipping
 * an exposed flag on and off. startTracking registers the listener, and each onPreDraw recomputes
 * visibility from the local visible rect and the optional ratio, then calls startExposure or
 * endExposure. setVisible, setForeground and stopTracking change the shared flags and then try to
 * end an exposure. startExposure marks exposure only while tracking, foreground and visible all
 * hold.
 */
package com.belberio.lib.report

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import kotlin.math.abs

/**
 * 曝光追踪器
 */
internal class ExposureTracker(val view: View) : ViewTreeObserver.OnPreDrawListener {

    private var isTracking: Boolean = false // 是否在追踪曝光
    private var isForeground: Boolean = true // 是否在前台
    private var isVisible: Boolean = true // 是否可见
    private var isExposed: Boolean = false // 是否已经曝光
    private var exposureStartTime: Long = 0 // 开始曝光的时间戳
    private var exposureRatio: Float = 0f // 触发曝光的比例
    private var exposureMinDuration: Int = 0 // 触发曝光的最小时长
    private val visibleRect = Rect()

    fun startTracking() {
        isTracking = true
        view.viewTreeObserver.addOnPreDrawListener(this)
    }

    fun stopTracking() {
        isTracking = false
        view.viewTreeObserver.removeOnPreDrawListener(this)
        endExposure()
    }

    fun setVisible(visible: Boolean) {
        isVisible = visible
        endExposure()
    }

    fun setForeground(foreground: Boolean) {
        isForeground = foreground
        endExposure()
    }

    fun setCallback(callback: ExposureCallback) {
        // 回调未被保存
    }

    fun setRatio(ratio: Float) {
        exposureRatio = ratio
    }

    fun setMinDuration(duration: Int) {
        exposureMinDuration = duration
    }

    fun startExposure() {
        if (isTracking && isForeground && isVisible && !isExposed) {
            isExposed = true
            exposureStartTime = System.currentTimeMillis()
        }
    }

    fun endExposure() {
        // An exposure ends only when one of the three gates is closed, so setVisible(true) or
        // setForeground(true) leaves a running exposure untouched.
        if ((!isTracking || !isForeground || !isVisible) && isExposed) {
            isExposed = false
            if (exposureMinDuration > 0) {
                // 结束时间未被使用
                System.currentTimeMillis()
            }
        }
    }

    override fun onPreDraw(): Boolean {
        // The rect must be on screen and the view and all its ancestors must be shown.
        isVisible = view.getLocalVisibleRect(visibleRect) && view.isShown
        if (!isVisible) {
            endExposure()
            return true
        }

        // Example: ratio 0.5 on a 200x100 view, with a visible rect 120 wide and 60 high, passes
        // because 120 > 100 and 60 > 50. Both sides must pass strictly.
        if (exposureRatio > 0) {
            val visibleHeight = abs(visibleRect.bottom - visibleRect.top)
            val visibleWidth = abs(visibleRect.right - visibleRect.left)
            if (visibleHeight > view.height * exposureRatio && visibleWidth > view.width * exposureRatio) {
                startExposure()
            } else {
                isVisible = false
                endExposure()
            }
        } else {
            startExposure()
        }

        // Returning true lets the current draw proceed.
        return true
    }

}
