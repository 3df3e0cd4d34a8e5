/*
 * Renders the empty state. The icon and prompt come from the StateInfo with fallbacks, and the
 * button is fully cleared because this state offers no action.
 */
package com.belberio.lib.common.state

import android.view.View
import androidx.core.view.isVisible
import com.belberio.lib.state.StateInfo
import com.belberio.lib.state.StateRenderer
import com.belberio.lib.state.StateViewHolder
import app.binding.DialogButtonsAltBinding
import com.belberio.evrotix.R

class EmptyStateRenderer(
    private val callback: (() -> String?)? = null,
) : StateRenderer {
    override fun render(
        viewHolder: StateViewHolder,
        stateInfo: StateInfo,
        listener: View.OnClickListener?
    ) {
        DialogButtonsAltBinding.bind(viewHolder.itemView).run {
            topImg.setImageResource(stateInfo.icon(R.color.stateEmpty))
            // A non-null callback result wins over stateInfo.prompt, whose default here is "暂无数据".
            tipsTv.text = callback?.invoke() ?: stateInfo.prompt("暂无数据")
            cancelBtn.isVisible = false
            cancelBtn.text = ""
            cancelBtn.setOnClickListener(null)
        }
    }
}
