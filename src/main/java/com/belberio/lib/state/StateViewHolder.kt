/*
 * Holds a state page view and passes rendering to the renderer registered for the state's status.
 * A null registry or an unregistered status renders nothing.
 */
package com.belberio.lib.state

import android.view.View

/**
 * 状态容器的上下文，用以提供给 [StateRenderer] 进行操作
 */
open class StateViewHolder constructor(
    /**
     * 状态页的 View
     */
    val itemView: View,

    /**
     * 状态渲染器的集合
     */
    private val registry: Map<Int, StateRenderer>?
) {

    /**
     * 开始渲染状态
     */
    fun render(state: StateInfo, listener: View.OnClickListener?) {
        registry?.let {
            it[state.status]?.render(this, state, listener)
        }
    }

}
