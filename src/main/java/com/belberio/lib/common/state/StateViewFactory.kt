/*
 * Acts as the StateController. It registers one renderer for each state type from 1 to 3 in a
 * delegated registry, inflates a root view for each type, and hands every StateViewHolder that
 * registry. The optional callback goes only to the empty and auth renderers, so both show the same
 * custom tip text when it returns one.
 */
package com.belberio.lib.common.state

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.belberio.lib.state.StateController
import com.belberio.lib.state.StateRenderer
import com.belberio.lib.state.StateViewHolder
import com.belberio.lib.state.setGravity
import com.belberio.lib.state.setMargins
import app.binding.DialogButtonsAltBinding
import app.binding.SingleRootBinding
import app.ixrevo.Registry
import app.ixrevo.createRegistry
import app.util.ToastUtil

class StateViewFactory(private val marginTop: Int, callback: (() -> String?)? = null) :
    StateController,
    Registry<Int, StateRenderer> by createRegistry() {
    init {
        // 3: 空状态, 2: 需认证, 1: 网络错误
        register(3, EmptyStateRenderer(callback))
        register(2, AuthRequiredStateRenderer(callback))
        register(1, NetworkErrorStateRenderer())
    }

    /**
     * Messages go to a toast rather than into the state view.
     */
    override fun showMessage(message: String) {
        ToastUtil.showToastWithDetail(message)
    }

    /**
     * Type 1 is centred, types 2 and 3 get the top margin or centring, and any other type gets an
     * empty View.
     */
    override fun createViewHolder(parent: ViewGroup, stateViewType: Int): StateViewHolder {
        val view = when (stateViewType) {
            1 -> {
                SingleRootBinding.inflate(LayoutInflater.from(parent.context)).root
                    .setGravity(Gravity.CENTER)
            }

            2, 3 -> {
                DialogButtonsAltBinding.inflate(LayoutInflater.from(parent.context)).root.apply {
                    // With the default of 58 dp, the view sits that far below the parent's top.
                    // Zero instead centres it in a FrameLayout, with full width and wrapped
                    // height.
                    if (marginTop != 0) {
                        setMargins(marginTop = marginTop)
                    } else {
                        layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            Gravity.CENTER
                        )
                    }
                }
            }
            else -> {
                View(parent.context)
            }
        }
        return StateViewHolder(view, registry)
    }
}
