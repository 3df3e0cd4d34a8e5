/*
 * Supplies a SmartRefreshLayout header that is its own view but draws and reacts to nothing, since
 * every callback is empty. It only places itself behind the content, declines horizontal drags and
 * ends its finish phase at once.
 */
package com.belberio.evrotix.view

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

/**
 * With only a Context constructor it must be created in code, because XML inflation needs a
 * (Context, AttributeSet) constructor.
 */
class RefreshHeaderView(context: Context) : RelativeLayout(context), RefreshHeader {
    init {
        initView()
    }

    fun initView() {
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
    }

    // The refresh library's newer RefreshComponent also asks for this; the header never opens itself.
    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean = false

    override fun getSpinnerStyle(): SpinnerStyle {
        // FixedBehind keeps the header still behind the content, which slides down to reveal it.
        return SpinnerStyle.FixedBehind
    }

    override fun getView(): View {
        return this
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, extendHeight: Int) {
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // The return value is the delay in milliseconds before the header closes, so 0 closes it
        // immediately.
        return 0
    }

    override fun setPrimaryColors(vararg colors: Int) {
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, extendHeight: Int) {
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, extendHeight: Int) {
    }
}
