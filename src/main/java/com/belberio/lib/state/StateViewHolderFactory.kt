/*
 * Contract for building a StateViewHolder for a parent and state view type.
 */
package com.belberio.lib.state

import android.view.ViewGroup

/**
 * 创建状态页 [StateViewHolder] 的工厂
 */
interface StateViewHolderFactory {

    fun createViewHolder(parent: ViewGroup, stateViewType: Int): StateViewHolder

}
